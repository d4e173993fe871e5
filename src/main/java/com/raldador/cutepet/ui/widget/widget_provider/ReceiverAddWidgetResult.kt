/*
 * Receives the broadcast sent after the app asks to pin a widget, shows a success toast and
 * reports the add event for pet, state and worker widgets. The widget type extra picks the branch.
 * For pet widgets the JSON extra is parsed into PetHomeEntity to name the first pet kind found,
 * and that label goes into the event. A type that matches no branch gets no toast and no event.
 */
package com.raldador.cutepet.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.utils.ToastUtils
import com.google.gson.Gson

/**
 * @Description : 添加小组件的结果回调
 */
//添加动作
const val KEY_WIDGET_ADD_ACTION  = ("xdmc.widget.auto.add")
//小组件类型
const val KEY_WIDGET_TYPE  = "widget_type"
//参与项
const val KEY_WIDGET_PARAM_PARCEL = "widget_param_parcel"
//featrue未使用
const val KEY_WIDGET_SUCCESS_MSG = "widget_param_success_msg"

/**
 * 接收APP添加桌面小组件 回调情况
 *
 * Handles the result of an add-widget request. Any other action is ignored.
 */
class ReceiverAddWidgetResult : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent fails this check, so intent is treated as non-null below.
        if (KEY_WIDGET_ADD_ACTION == intent?.getAction()) {
            context?.let { ctx ->
                intent.let {
                    // Both extras default to -1 when absent.
                    val id = it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                    val widgetType = it.getIntExtra(KEY_WIDGET_TYPE, -1)

                    if (WidgetType.isWidgetPet(widgetType)) {
                        ToastUtils.show("添加成功")
                        // The label goes to the event as petType. It is empty when there is no pet
                        // or parsing failed.
                        val petType = parseDataPetWidget(ctx, it,id)
                        BizEventHelper.onAddWidgetClick(
                            isAddOk = true,
                            widgetType = WidgetType.convertByType(widgetType),
                            petType = petType
                        )

                    } else if (WidgetType.isWidgetState(widgetType)) {
                        ToastUtils.show("添加成功")
                        parseDataFriendWidget(ctx, it,id)

                        BizEventHelper.onAddWidgetClick(
                            isAddOk = true,
                            widgetType = WidgetType.convertByType(widgetType)
                        )
                    } else if (widgetType == WidgetType.WORKER.type) {
                        ToastUtils.show("添加成功")
                        BizEventHelper.onAddWidgetClick(
                            isAddOk = true,
                            widgetType = WidgetType.WORKER
                        )
                    }
                }
            }
        }
    }

    //参数
    private fun parseDataFriendWidget(context: Context, intent: Intent,id: Int) {
            intent.getStringExtra(KEY_WIDGET_PARAM_PARCEL)
    }

    //参数
    private fun parseDataPetWidget(context: Context, intent: Intent,id: Int): String {
        //去获取哪个宠物的序数
        try {
            val petHomeJson = intent.getStringExtra(KEY_WIDGET_PARAM_PARCEL)
            // Gson returns null for a null JSON string, which falls to the empty result below;
            // malformed JSON throws and is caught.
            val petHome: PetHomeEntity? = Gson().fromJson(petHomeJson, PetHomeEntity::class.java)
            // Checks run in a fixed order and return the first match, so a home with both a dog
            // and a cat reports the dog label.
            if (petHome != null) {
                //表示添加状态
                return if (petHome.hasDog()) {
                    "狗"
                } else if (petHome.hasCat()) {
                    "猫"
                } else if (petHome.hasTuan()) {
                    "团"
                } else if (petHome.hasRabbit()) {
                    "兔"
                } else if (petHome.hasRagDoll()) {
                    "布偶"
                } else ""
            } else return "" //表示没有领养
        }catch (e: Exception){
            // Any parse or check failure is logged and yields the empty label, so the add event is
            // still reported.
            e.printStackTrace()
            return ""
        }
    }
}
