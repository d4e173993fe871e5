/*
 * Feeds a stacked app widget with one item per friend, taking layout, image sizes, click tag and
 * the friend id list from subclasses. On each data refresh the widget host calls onDataSetChanged,
 * which blocks on a JSON POST of the ids and keeps the returned page items in dataList. For each
 * position getViewAt looks up the entity, loads its head, state and mood bitmaps concurrently, and
 * builds the item's views with fallback images for missing data. Every clickable part of an item
 * opens CocosHomeActivity with the subclass's click tag as the "splash_start_from" extra.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.raldador.cutepet.R
import com.raldador.cutepet.bean.HttpResult
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.resp.PageResp
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

abstract class BaseStackRemoteViewsFactory(
    private val mContext: Context, intent: Intent?
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Stays null until a fetch succeeds, so getCount reports 0; a failed later fetch keeps the
     * previous list.
     */
    private var dataList: List<WidgetFriendEntity>? = null
    private val mAppWidgetId: Int? = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

    companion object {
        private const val mCount = 10
    }

    /**
     * Inflated for every item and for the loading view, so it must contain the container,
     * rl_container, iv_head_icon, iv_state and iv_mood ids used below.
     */
    abstract fun getLayoutId(): Int

    /**
     * Used both as the launch extra and as the PendingIntent request code, so widget kinds with
     * different tags get separate PendingIntents.
     */
    abstract fun getClickFromTag(): Int
    /**
     * Hook for subclass-specific views; for a non-null entity it runs inside buildRemoteViews and
     * again in prepareItem.
     */
    protected open fun custom(remoteViews: RemoteViews, friendEntity: WidgetFriendEntity?) {}

    abstract fun getHeadWidth(): Int

    abstract fun getHeadHeight(): Int

    abstract fun getStateWidth(): Int

    abstract fun getStateHeight(): Int

    abstract fun getMoodWidth(): Int

    abstract fun getMoodHeight(): Int

    /**
     * A null or empty list makes prepareData skip the request and leave dataList as it was.
     */
    abstract fun getFriendIdList(): List<Int>?


    override fun getCount(): Int {
        // Read by the host after onDataSetChanged, so it reflects the last successful fetch.
        return dataList?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
        var rv = RemoteViews(mContext.packageName, getLayoutId())
        try {
            // prepareItem returns the views assigned inside runBlocking, which is not null once it
            // returns normally.
            rv = prepareItem(position)!!
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Fill-in intents are merged into the template PendingIntent, which is how collection
        // items in a widget receive clicks.
        rv.setOnClickFillInIntent(R.id.container, createClickIntent()) // 单击item效果
        rv.setOnClickFillInIntent(R.id.rl_container, createClickIntent()) // 单击item效果
        rv.setOnClickFillInIntent(R.id.iv_state, createClickIntent()) // 单击item效果
        // iv_state gets its own template, so its fill-in intent has a PendingIntent to merge into.
        rv.setPendingIntentTemplate(R.id.iv_state, createClickPendingIntent(mContext))
        return rv
    }

    private fun createClickIntent(): Intent {
        // 单击是，启动APP
        val clickIntent = Intent(mContext, CocosHomeActivity::class.java)
        clickIntent.putExtra("splash_start_from", getClickFromTag())
        return clickIntent
    }


    /**
     * 准备布局数据
     */
    private fun prepareItem(position: Int): RemoteViews? {
        var remoteView: RemoteViews? = null
        val entity: WidgetFriendEntity? = try {
            // A missing list or an out-of-range position, for example position 5 with 3 items, is
            // caught and yields null, which renders the "no friend" item.
            dataList!![position]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Blocking is needed because getViewAt must return finished views; this call runs on the
        // factory's worker thread, not the main thread.
        runBlocking {
            remoteView = prepareFriendData(this, entity, mContext)
            custom(remoteView, entity)
        }
        return remoteView
    }


    /**
     * 加载好友的数据
     */
    suspend fun prepareFriendData(
        scope: CoroutineScope,
        detailEntity: WidgetFriendEntity?,
        context: Context
    ): RemoteViews {

        // The three loads start together in the caller's scope and run concurrently; each catches
        // its own failure and yields null, so one broken image does not fail the item.
        val headBitmap = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(
                    context,
                    detailEntity?.headUrl,
                    getHeadWidth(),
                    getHeadHeight(),
                    2f,
                    "#ffffff",
                    BitmapUtil.defHead
                )
            } catch (e: Exception) {
                null
            }
        }

        val stateBitmap = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(
                    context,
                    detailEntity?.stateUrl ?: "",
                    getStateWidth(),
                    getStateHeight()
                )
            } catch (e: Exception) {
                null
            }
        }

        val moodBitmap = scope.async {
            try {
                BitmapUtil.loadDrawableSuspend(
                    context,
                    detailEntity?.moodUrl ?: "",
                    getMoodWidth(),
                    getMoodHeight()
                )
            } catch (e: Exception) {
                null
            }
        }

        // Results keep the order of the arguments, so index 0 is head, 1 is state and 2 is mood.
        val bitmaps = awaitAll(headBitmap, stateBitmap, moodBitmap)
        return buildRemoteViews(context, detailEntity, bitmaps[0], bitmaps[1], bitmaps[2])
    }

    private fun buildRemoteViews(
        context: Context,
        entity: WidgetFriendEntity?,
        headIcon: Bitmap?,
        stateBitmap: Bitmap?,
        moodBitmap: Bitmap?
    ): RemoteViews {

        val remoteView = RemoteViews(context.packageName, getLayoutId())
        // With no entity the item shows the "no friend" image in iv_state and removes the mood
        // view from layout entirely.
        if (entity == null) {
            remoteView.setViewVisibility(R.id.iv_mood, View.GONE)
            if (headIcon == null) {
                remoteView.setImageViewResource(R.id.iv_head_icon, R.drawable.icon_default_head)
            } else {
                remoteView.setImageViewBitmap(R.id.iv_head_icon, headIcon)
            }
            remoteView.setImageViewResource(R.id.iv_state, R.drawable.img_widget_no_friend)
        } else {
            // Without a loaded head the layout's own head image stays in place.
            if (headIcon != null) remoteView.setImageViewBitmap(
                R.id.iv_head_icon,
                headIcon
            )
            if (stateBitmap != null) {
                remoteView.setImageViewBitmap(
                    R.id.iv_state,
                    stateBitmap
                )
            } else {
                remoteView.setImageViewResource(R.id.iv_state, R.drawable.img_widget_no_state)
            }
            if (moodBitmap != null) {
                remoteView.setViewVisibility(R.id.iv_mood, View.VISIBLE)
                remoteView.setImageViewBitmap(
                    R.id.iv_mood,
                    moodBitmap
                )
            } else {
                // INVISIBLE keeps the mood slot's space, so the layout does not shift when one
                // friend has a mood and another does not.
                remoteView.setViewVisibility(R.id.iv_mood, View.INVISIBLE)
            }
            custom(remoteView, entity)
        }

        // Set for the whole container; getViewAt then adds fill-in intents on top.
        remoteView.setOnClickPendingIntent(R.id.container, createClickPendingIntent(context))
        return remoteView
    }

    private fun createClickPendingIntent(context: Context): PendingIntent {
        val jumpIntent = Intent(context, CocosHomeActivity::class.java)
        jumpIntent.putExtra("splash_start_from", getClickFromTag())
        // From Android 12 a PendingIntent must declare its mutability; it has to be mutable so
        // fill-in intents can be merged into it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The click tag is the request code, so every item of this widget kind shares one
            // PendingIntent with its provider, and FLAG_UPDATE_CURRENT refreshes its extras.
            PendingIntent.getActivity(
                context, getClickFromTag(), jumpIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            // Before Android 12 PendingIntents are mutable by default, so only the update flag is
            // passed.
            PendingIntent.getActivity(
                context, getClickFromTag(), jumpIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun getLoadingView(): RemoteViews {
        // Shown by the host as a blank item while getViewAt is still building the real one.
        return RemoteViews(mContext.packageName, getLayoutId())
    }

    override fun getViewTypeCount(): Int {
        // All items inflate the same layout.
        return 1
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so with stable ids the host treats the same position as the same
        // item across refreshes.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDataSetChanged() {
        // The host calls this off the main thread, which is why prepareData may block on the
        // network.
        prepareData()
    }

    override fun onCreate() {}
    override fun onDestroy() {}


    private fun prepareData() {
        val friendList = getFriendIdList()
        if (friendList == null || friendList.isEmpty()) return
        runBlocking {
            try {
                val result = reqFriendDetailList(friendList)
                // A non-ok or null result leaves the old list; an ok result with null info clears
                // it to an empty widget.
                if (result != null && result.isOk) {
                    dataList = result.info?.pageItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 好友详情列表
     */
    private suspend fun reqFriendDetailList(friendList: List<Int>?): HttpResult<PageResp<WidgetFriendEntity>>? {

        // Repeats prepareData's guard so the function can be called on its own.
        if (friendList == null || friendList.isEmpty()) return null

        val jsonObject = JSONObject()
        val friendIds = JSONArray()
        for (id in friendList) {
            friendIds.put(id)
        }
        var json = ""
        try {
            // For ids [3, 7] the body is {"page":1,"size":999,"friendIds":[3,7]}; a single page of
            // 999 fetches the whole list at once.
            jsonObject.put("page", 1)
            jsonObject.put("size", 999)
            jsonObject.put("friendIds", friendIds)
            json = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return HttpMethods.getInstance().api.widgetFriendList(body)

    }
}
