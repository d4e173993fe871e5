/*
 * Base provider for friend widgets. `onUpdate`, `onMIUIUpdate` and `onSelfUpdate` all lead to
 * `onReceiveTypeService`, which binds each widget id to a `RemoteViewsService`-backed stack view.
 * That method also records the ids as strings in `Configs` under `widgetType().widgetName`, so a
 * later `onSelfUpdate` can redraw without system-supplied ids; `onDeleted` and `onDisabled` prune
 * that set. A separate coroutine path, `onReceiveUpdate`, fetches friend details over HTTP and
 * loads three bitmaps per friend in parallel. It then pushes a rebuilt layout through
 * `WidgetHelper` every five seconds. Subclasses supply sizes, layout, service class and friend
 * ids.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.raldador.cutepet.R
import com.raldador.cutepet.bean.HttpResult
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.bean.resp.PageResp
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.ui.widget.widget_provider.BaseAppWidgetProvider
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.Configs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

abstract class BaseFriendWgtProvider : BaseAppWidgetProvider() {

    /**
     * Its `widgetName` keys the cached id set in `Configs`, and its `clazz` picks the widgets that
     * `prepareFriendData` pushes updates to.
     */
    abstract fun widgetType(): WidgetType

    /**
     * Target size passed to `BitmapUtil.loadDrawableSuspend` for the state image; the mood and
     * head pairs below play the same role for their images.
     */
    abstract fun getStateWidth(): Int
    abstract fun getStateHeight(): Int

    abstract fun getMoodWidth(): Int
    abstract fun getMoodHeight(): Int

    abstract fun getHeadHeight(): Int
    abstract fun getHeadWidth(): Int

    /**
     * Inflated by `buildRemoteViews` for each friend pushed, unlike the fixed
     * `widget_friend_layout` used when binding the stack adapter.
     */
    abstract fun getLayoutId(): Int
    abstract fun getRemoteService(): Class<out RemoteViewsService>
    /**
     * Registered with `setEmptyView`, so it shows while the stack adapter has no items.
     */
    abstract fun getEmptyViewId(): Int

    // Not widgetName itself: that key holds the cached widget ids.
    override fun selfKey() = widgetType().widgetName + "_miui"

    /**
     * A null or empty result makes `onReceiveUpdate` return before launching anything.
     */
    abstract fun getFriendIdList(): List<Int>?



    protected open fun custom(remoteViews: RemoteViews, friendEntity: WidgetFriendEntity?) {}


    /**
     * Does nothing for a null context or an empty id array; otherwise the ids are also merged into
     * the cache.
     */
    override fun onMIUIUpdate(context: Context?, appWidgetIds: IntArray) {
        if (context != null && appWidgetIds.isNotEmpty()) onReceiveTypeService(appWidgetIds, context, context.getSystemService(AppWidgetManager::class.java))
    }
    override fun onSelfUpdate(context: Context?) {
        context ?: return
        val appWidgetIds = getCacheWidgetIds(context)
        // Passes `false` because these ids were just read from the cache, so writing them back
        // would change nothing.
        onReceiveTypeService(appWidgetIds, context, context.getSystemService(AppWidgetManager::class.java),false)
    }


    /*-------------------------------AppWidgetIds-------------------------------*/
    private fun getCacheWidgetIds(context: Context?): IntArray {
        val ret = mutableListOf<Int>()
        context ?: return ret.toIntArray()
        // Ids are stored as strings; entries that fail `toIntOrNull` are dropped silently.
        val set = Configs.getInstance().decodeStringSet(widgetType().widgetName, setOf())

        if (!set.isNullOrEmpty()) {
            set.forEach { it.toIntOrNull()?.let(ret::add) }
        }

        return ret.toIntArray()
    }

    /**
     * Merges rather than replaces, e.g. stored {"3"} plus [5, 3] becomes {"3", "5"}. An empty
     * array, however, resets the stored set to empty.
     */
    private fun addCacheWidgetIds(appWidgetIds: IntArray) {
        if (appWidgetIds.isEmpty()){
            Configs.getInstance().encode(widgetType().widgetName, setOf<String>())
        }else {
            val origin = Configs.getInstance().decodeStringSet(widgetType().widgetName, setOf())

            val set = appWidgetIds.map(Int::toString).toSet()
            val addSet = mutableSetOf<String>().apply {
                addAll(origin ?: setOf())
                addAll(set)
            }

            Configs.getInstance().encode(widgetType().widgetName, addSet)
        }
    }

    /**
     * `delAll` wins over `removeIds`. A null or empty `removeIds` leaves the store untouched; e.g.
     * {"3", "5"} minus [5] gives {"3"}.
     */
    private fun removeCacheWidgetIds(delAll: Boolean = false, removeIds: IntArray? = null) {
        if (delAll) Configs.getInstance().encode(widgetType().widgetName, setOf<String>())
        else removeIds?.let { if (it.isNotEmpty()) {
            val origin = Configs.getInstance().decodeStringSet(widgetType().widgetName, setOf())
            val removeSet = removeIds.map(Int::toString).toSet()
            val remainingSet = mutableSetOf<String>().apply {
                addAll(origin ?: setOf())
                removeAll(removeSet)
            }

            Configs.getInstance().encode(widgetType().widgetName, remainingSet)
        } }
    }

    /*-------------------------------------------------------------------------*/

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The base class runs first, then the stack view is bound and the ids are cached.
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        onReceiveTypeService(appWidgetIds, context, appWidgetManager)
    }

    private fun onReceiveTypeService(appWidgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager, cacheWidgetIds: Boolean = true) {
        if (cacheWidgetIds) addCacheWidgetIds(appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            val intent = Intent(context, getRemoteService())
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Extras are ignored when intents are compared, so a data `Uri` built from the intent
            // itself makes each widget's adapter intent distinct; without it, all widgets could
            // share one adapter.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_friend_layout)
            remoteViews.setRemoteAdapter(R.id.stack_view, intent)
            remoteViews.setEmptyView(R.id.stack_view, getEmptyViewId())
            // Items in the stack view fill in this template to form their click intents.
            remoteViews.setPendingIntentTemplate(R.id.stack_view, createClickIntent(context))

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            // Forces the service's factory to reload its data after the adapter is set.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stack_view)
        }
    }

    private fun onReceiveUpdate(context: Context) {
        //friendIdList可能为空
        val friendList = getFriendIdList()
        if (friendList.isNullOrEmpty()){
            return
        }

        // A fresh scope on each call, with one try around the whole loop: any exception that
        // escapes stops the remaining friends.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                //数据请求
                val ret =  reqFriendDetailList(friendList)
                ret?.run {
                    if (isOk()){

                        info?.pageItems?.takeIf { it.isNotEmpty() }?.let { pageItems ->
                            //显示的条数
                            for (i in 0 until minOf(pageItems.size, 10)) {
                                val detailEntity = pageItems.getOrNull(i)
                                //异步加载和延时
                                prepareFriendData(this@launch, detailEntity, context)
                                delay(5000)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 异步加载图片并更新小组件
     */
    private suspend fun prepareFriendData(scope: CoroutineScope, entity: WidgetFriendEntity?, context: Context) {
        // The three loads run concurrently on the caller's scope. Each one turns its own failure
        // into null, so `awaitAll` still returns and the layout falls back to defaults instead of
        // aborting.
        val headIconDef = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(context, entity?.headUrl, getHeadWidth(), getHeadHeight(), 2f, "#ffffff", BitmapUtil.defHead)
            } catch (e: Exception) {
                null
            }
        }
        val stateBitmapDef = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(context, url = entity?.stateUrl ?: "", width = getStateWidth(), height = getStateHeight())
            } catch (e: Exception) {
                null
            }
        }
        val moodBitmapDef = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(context, url = entity?.moodUrl ?: "", width = getMoodWidth(), height = getMoodHeight())
            } catch (e: Exception) {
                null
            }
        }

        // The result order follows the argument order: head, state, mood.
        val bitmaps = awaitAll(headIconDef,stateBitmapDef, moodBitmapDef)

        val remoteViews = buildRemoteViews(context, entity, bitmaps[0], bitmaps[1], bitmaps[2])
        // Requires a non-null `clazz`; otherwise `!!` throws here, and the catch in
        // `onReceiveUpdate` ends the loop.
        WidgetHelper.updateWidget(context, remoteViews, widgetType().clazz!!)
    }

    /**
     * 构建RemoteViews
     */
    private fun buildRemoteViews(context: Context, entity: WidgetFriendEntity?, headIcon:Bitmap?, stateBitmap: Bitmap?, moodBitmap: Bitmap?): RemoteViews {
        return RemoteViews(context.packageName, getLayoutId()).apply {
            // With no entity, mood is `GONE` and frees its space. In the other branch a missing
            // mood is `INVISIBLE` and keeps its space.
            if (entity == null) {
                //ui，变更为默认
                setViewVisibility(R.id.iv_mood, View.GONE)
                if (headIcon == null) {
                    setImageViewResource(R.id.iv_head_icon, R.drawable.icon_default_head)
                } else {
                    setImageViewBitmap(R.id.iv_head_icon, headIcon)
                }

                setImageViewResource(R.id.iv_state, R.drawable.img_widget_no_friend)
            } else {
                // ui
                if (headIcon != null) {
                    setImageViewBitmap(R.id.iv_head_icon, headIcon)
                }
                if (stateBitmap != null) {
                    setImageViewBitmap(R.id.iv_state, stateBitmap)
                } else {
                    setImageViewResource(R.id.iv_state, R.drawable.img_widget_no_state)
                }
                if (moodBitmap != null) {
                    setViewVisibility(R.id.iv_mood, View.VISIBLE)
                    setImageViewBitmap(R.id.iv_mood, moodBitmap)
                } else {
                    setViewVisibility(R.id.iv_mood, View.INVISIBLE)
                }

                // Runs after the standard views are set, so a subclass can override them; it is
                // skipped when the entity is null.
                custom(this, entity)

            }
            // Set in both branches, so the container is clickable even for the placeholder view.
            setOnClickPendingIntent(R.id.container, createClickIntent(context))
        }
    }

    /**
     * 公共请求
     */
    private suspend fun reqFriendDetailList(friendList: List<Int>?): HttpResult<PageResp<WidgetFriendEntity>>? {
        // Returns without a network call for null or empty input.
        if (friendList.isNullOrEmpty()) {
            return null
        }

        val jsonObject = JSONObject()
        val friendIds = JSONArray()
        friendList.forEach {
            friendIds.put(it)
        }

        var jsonStr = ""
        try {
            jsonObject.put("page", 1)
            // Requests a single page of up to 999 friends in one call.
            jsonObject.put("size", 999)
            jsonObject.put("friendIds", friendIds)

            jsonStr = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val api = HttpMethods.getInstance().api

        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // A suspend call; `onReceiveUpdate` invokes it from the IO dispatcher.
        return api.widgetFriendList(body)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        // Removes only these ids from the cache.
        removeCacheWidgetIds(removeIds = appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // Runs when the last instance is removed, so the whole cached set is cleared.
        removeCacheWidgetIds(delAll = true)
    }
}
