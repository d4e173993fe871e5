/*
 * Forwards analytics events to Umeng's MobclickAgent. send drops the event when the application
 * context is not yet set or consent is not cached, and picks onEvent for an empty map or
 * onEventObject otherwise; sendChapingTest2 calls MobclickAgent directly with the caller's
 * context.
 */
package com.raldador.cutepet.event

import android.content.Context

import com.raldador.cutepet.base.MyApplication
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.PrivacyUtil
import com.umeng.analytics.MobclickAgent

class BizEvent {
    companion object {

        /**
         * 发起事件跟踪，仅在用户已同意隐私政策时上报。
         *
         * @param eventName 事件名称
         * @param dataMap   数据参数，为空时只上报事件名称
         */
        fun send(eventName: String, dataMap: Map<String, Any>) {
            val app: Context = MyApplication.app ?: return
            LogUtil.d(null, null, "埋点数据<name:$eventName, dataMap:$dataMap>")
            if (PrivacyUtil.isCacheAgree()) {
                if (dataMap.isEmpty()) {
                    MobclickAgent.onEvent(app, eventName)
                } else {
                    MobclickAgent.onEventObject(app, eventName, dataMap)
                }
            }
        }

        fun sendChapingTest2(context: Context, category: String) {
            // Builds a one-entry map so the category travels as an event attribute.
            val params: MutableMap<String, Any> = HashMap()
            params["category"] = category
            MobclickAgent.onEventObject(context, "chaping_test2", params)
        }

    }
}
