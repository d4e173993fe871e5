/*
 * Checks the receiver that handles the launcher's answer to a pin request. The broadcast carries
 * the action, the widget id, the widget type and a JSON parcel of the house and its pets. The
 * receiver shows a toast and logs exactly one analytics event, which the test reads from
 * MobclickAgent.EVENTS, naming the widget type, the result and the pet type.
 */
package com.raldador.cutepet.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.PrivacyUtil
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReceiverAddWidgetResultTest {

    @Before
    fun setUp() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
    }

    @Test
    fun pinResultConfirmsAndRecordsThePetType() {
        val app = RuntimeEnvironment.getApplication()
        // what the launcher sends back through the PendingIntent of WidgetHelper.addWidgetDesktop
        app.sendBroadcast(
            Intent(app, ReceiverAddWidgetResult::class.java).setAction(KEY_WIDGET_ADD_ACTION)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
                .putExtra(KEY_WIDGET_TYPE, WidgetType.PET_BIG.type)
                .putExtra(KEY_WIDGET_PARAM_PARCEL, """{"id":3,"voPets":[{"petId":1,"isSelected":true}]}""")
        )
        // Robolectric delivers the broadcast on the main looper, so nothing is handled until the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // single() also proves the receiver logs one event, not one per pet or per step.
        val event = MobclickAgent.EVENTS.single()
        assertEquals("add_widget_click", event.name)
        assertEquals("桌面养成大组件", event.params["widget_type"])
        assertEquals("成功", event.params["add_result"])
        assertEquals("狗", event.params["pet_type"])
    }
}
