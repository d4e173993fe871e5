/*
 * Turns UI actions into named analytics events by mapping each argument to fixed attribute keys
 * and Chinese display values, then handing the map to BizEvent.send, which applies its consent
 * check. WidgetPageFromHome is shared state that callers set before a widget add so
 * onAddWidgetClick can label where the add started.
 */
package com.raldador.cutepet.event

import com.raldador.cutepet.bean.WidgetType

object BizEventHelper {
    ///是否是从首页小组件进入的
    var WidgetPageFromHome = false
    /**
     * APP打开事件
     * @param isCold true：冷启动  false:热启动
     * @param source 来源
     */
    fun onAppShow(isCold: Boolean, source: String) {
        // Cold and hot starts share one event name and differ only in the attribute key, so a cold
        // start from source "push" sends cold-source_type=push.
        val sourceKey = if (isCold) {
            "cold-source_type"
        } else {
            "hot-source_type"
        }
        BizEvent.send(
            EventTrackName.StartSource, mutableMapOf(
                Pair(sourceKey, source)
            )
        )
    }


    /**
     * 点击事件
     * @param clickType 点击类型
     */
    fun onProfileClick(clickType: String) {
        BizEvent.send(
            EventTrackName.ProfileClick, mutableMapOf(
                Pair("click_type", clickType)
            )
        )
    }


    /**
     * 添加桌面小组件
     * @param isAddOk 是否添加成功
     * @param widgetType 小组件类型
     * @param petType 宠物类型
     */
    fun onAddWidgetClick(isAddOk: Boolean, widgetType: WidgetType, petType: String = "") {
        // These defaults cover any widget type not listed below: it is reported under the generic
        // label and without a pet type.
        var typeStr = "桌面养成"
        var isPetType = false
        when (widgetType) {
            WidgetType.PET_SMALL -> {
                typeStr = "桌面养成小组件"
                isPetType = true
            }
            WidgetType.PET_MIDDLE -> {
                typeStr = "桌面养成中组件"
                isPetType = true
            }
            WidgetType.PET_BIG -> {
                typeStr = "桌面养成大组件"
                isPetType = true
            }
            WidgetType.STATE_SMALL -> {
                typeStr = "好友状态小组件"
            }
            WidgetType.STATE_MIDDLE -> {
                typeStr = "好友状态中组件"
            }
            WidgetType.STATE_BIG -> {
                typeStr = "好友状态大组件"
            }
            WidgetType.WORKER -> {
                typeStr = "打工人周历中组件"
            }
            else -> {}
        }
        //来源：首页小组件，否则为 个人中心-小组件
        val fromInfo =
            if (WidgetPageFromHome) "首页小组件" else "个人中心-小组件"

        val result = if (isAddOk) "成功" else "失败"
        // Only the three PET_* types carry pet_type; for STATE_MIDDLE the map holds just
        // widget_type, add_result and add_source, even if petType was passed.
        if (isPetType) {
            BizEvent.send(
                EventTrackName.PetAddWidgetClick, mutableMapOf(
                    Pair("widget_type", typeStr),
                    Pair("pet_type", petType),
                    Pair("add_result", result),
                    Pair("add_source", fromInfo)
                )
            )
        } else {
            BizEvent.send(
                EventTrackName.PetAddWidgetClick, mutableMapOf(
                    Pair("widget_type", typeStr),
                    Pair("add_result", result),
                    Pair("add_source", fromInfo)
                )
            )
        }
    }

    /**
     * 设置账号绑定点击
     */
    fun onAccountBindClick(loginType: Int) {
        // Codes other than 1 and 2, including 0 or negatives, fall to the unknown label rather
        // than failing.
        val loginName = when (loginType) {
            1 -> {
                "微信"
            }
            2 -> {
                "QQ"
            }
            else -> {
                "未知"
            }
        }
        BizEvent.send(
            EventTrackName.AccountBindingClick, mutableMapOf(
                Pair("bind_type", loginName)
            )
        )
    }

    /**
     * 启动页显示
     */
    fun splashScreenView(time: String) {
        // The stay time is sent exactly as the caller formats it; nothing here converts units.
        BizEvent.send(
            EventTrackName.SplashScreenView, mutableMapOf(
                Pair("stay_time", time)
            )
        )
    }

}
