/*
 * Checks the notification prompt from both ends. Entering the home scene with notifications off
 * asks for POST_NOTIFICATIONS only the first time in a process. The dialog's confirm button opens
 * this app's notification settings and closes the dialog.
 */
package com.raldador.cutepet.ui.dialog

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogNotificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeSceneAsksForTheNotificationPermissionOnce() {
        newProcess()
        PrivacyUtil.saveCacheAgree()
        // Notifications are turned off so the home scene has a reason to ask.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val first = Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get()
        CocosHomeActivity.enterHomeScene()
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(first).lastRequestedPermission.requestedPermissions)
        // A second home activity in the same process enters the scene again and requests nothing,
        // so the ask is not repeated.
        val second = Robolectric.buildActivity(CocosHomeActivity::class.java).setup().get()
        CocosHomeActivity.enterHomeScene()
        assertNull(shadowOf(second).lastRequestedPermission)
    }

    @Test
    fun confirmOpensTheAppsNotificationSettings() {
        val dialog = Robolectric.buildActivity(DialogNotificationActivity::class.java).setup().get()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The package extra makes the settings page open on this app.
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertTrue(dialog.isFinishing)
    }
}
