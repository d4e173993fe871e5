/*
 * Refreshes a pet-home home-screen widget in the background. The three update entry points all
 * call onReceiveUpdate, which runs on Dispatchers.IO. It reads the configured pet home id from the
 * subclass, requests that home's data through reqPetHome (which also caches the mood value), and
 * takes the selected pet from the response. It then builds RemoteViews and pushes them through
 * WidgetHelper. Subclasses supply the widget type, id, layout and background. The layout must
 * contain the holderImg, rl_container, iv_bg, tv_food, tv_water, tv_clean, iv_pet and container
 * views that buildRemoteViews writes to.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.petHome

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.HttpResult
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.bean.resp.PetHomeListResp
import com.raldador.cutepet.net.HttpMethods
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.ui.widget.widget_provider.BaseAppWidgetProvider
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

abstract class BasePetWgtProvider : BaseAppWidgetProvider() {

    abstract fun widgetType(): WidgetType

    /**
     * The widget's key is the name of the WidgetType the subclass returns.
     */
    override fun selfKey() = widgetType().widgetName

    abstract fun savePetHomeEntity(entity: PetHomeEntity)

    abstract fun getPetHomeId(): Int?

    abstract fun getBackgroundRes(): Int

    abstract fun getLayoutId(): Int

    /**
     * 自定义
     */
    protected open fun custom(remoteViews: RemoteViews) {}

    override fun onMIUIUpdate(context: Context?, appWidgetIds: IntArray) {
        context ?: return

        onReceiveUpdate(context)
    }

    override fun onSelfUpdate(context: Context?) {
        context ?: return

        onReceiveUpdate(context)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        onReceiveUpdate(context)
    }

    /**
     * 接收更新
     */
    private fun onReceiveUpdate(context: Context) {
        // Each call starts a fresh, unscoped coroutine, so overlapping updates each push their own
        // RemoteViews, and whichever finishes last is shown.
        CoroutineScope(Dispatchers.IO).launch {

            // If reading the id throws, the update is abandoned and the widget keeps its current
            // views. A null id is not an error: it continues and ends in the placeholder view.
            val petHomeId: Int? = try {
                getPetHomeId()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }


            //请求宠物主页数据
            val petHomeListResp = try {
                reqPetHome(petHomeId)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            // This is null when the response is null, not ok, has no info, or has no selected pet.
            // Each of these cases renders the placeholder.
            val newPetHomeEntity: PetHomeEntity? = try {
                if (petHomeListResp != null && petHomeListResp.isOk()) {
                    petHomeListResp.info?.getPetIsSelected()
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            try {
                //随机2种动画：0-1
                val animPos = Random.nextInt(2)

                val remoteViews = buildRemoteViews(context, newPetHomeEntity, animPos)

                // If widgetType().clazz is null, the !! throws. That exception is caught and
                // logged, and no update is pushed.
                WidgetHelper.updateWidget(context, remoteViews, widgetType().clazz!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun buildRemoteViews(
        context: Context,
        petHomeEntity: PetHomeEntity?,
        animPos: Int
    ): RemoteViews {

        val remoteView =
            RemoteViews(context.packageName, getLayoutId())

        // With no pet data, only the placeholder image is shown, and it uses the same random
        // background the full view would.
        if (petHomeEntity == null) {
            remoteView.setViewVisibility(R.id.holderImg, View.VISIBLE)
            remoteView.setViewVisibility(R.id.rl_container, View.GONE)
            remoteView.setImageViewResource(R.id.holderImg, getBackgroundRes())
        } else {
            remoteView.setViewVisibility(R.id.holderImg, View.GONE)
            remoteView.setViewVisibility(R.id.rl_container, View.VISIBLE)
            // getBackgroundRes is called again on every build, so each refresh may show a
            // different background.
            remoteView.setImageViewResource(R.id.iv_bg, getBackgroundRes())

            //填充文本数据
            remoteView.setTextViewText(R.id.tv_food, petHomeEntity.foodPercent)
            remoteView.setTextViewText(
                R.id.tv_water, petHomeEntity.waterPercent
            )
            remoteView.setTextViewText(
                R.id.tv_clean, petHomeEntity.healthPercent
            )

            // A value of -1 means the image lookup threw. It is checked below to hide the pet
            // image.
            val petAnimImg: Int = try {
                petHomeEntity.getPetAnimImg(animPos, petHomeEntity.id)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }

            if (petAnimImg == -1) {
                // INVISIBLE rather than GONE keeps the pet's space in the layout, so the stats do
                // not shift.
                remoteView.setViewVisibility(R.id.iv_pet, View.INVISIBLE)
            } else {
                remoteView.setViewVisibility(R.id.iv_pet, View.VISIBLE)
                remoteView.setImageViewResource(
                    R.id.iv_pet, petAnimImg
                )
            }
        }


        //设置点击事件
        remoteView.setOnClickPendingIntent(R.id.container, createClickIntent(context))
        // The placeholder image gets its own click handler, so a tap still works while
        // rl_container is hidden.
        remoteView.setOnClickPendingIntent(R.id.holderImg, createClickIntent(context))

        //自定义修改
        custom(remoteView)

        // custom runs after all standard setup, so any changes a subclass makes override the
        // values set above.
        return remoteView
    }

    private suspend fun reqPetHome(petHomeId: Int?): HttpResult<PetHomeListResp>? {
        // A missing id skips the network call entirely and yields null, which leads to the
        // placeholder.
        if (petHomeId == null) {
            return null
        }

        val api = HttpMethods.getInstance().api
        val petHomeList = try {
            // The body sent is {"queryType":2,"ids":[petHomeId]}: a single-element id list.
            val jsonObject = JSONObject().apply {
                put("queryType", 2)
                put("ids", JSONArray().apply {
                    put(petHomeId)
                })
            }

            val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            api.petHomeList(requestBody)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        //保存心情值
        try {
            // The mood is cached under the home id as a string. A null moodValue is still passed
            // on, which overwrites any earlier cached mood for that house.
            if (petHomeList != null && petHomeList.isOk()) {
                PetMoodCache.saveByHouse(petHomeId.toString(), petHomeList.info?.moodValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return petHomeList
    }
}
