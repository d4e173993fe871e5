package com.raldador.cutepet.ui.splash

import android.content.Intent
import android.net.Uri
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.ShareData
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.privacy.PrivacyActivity
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
    }

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    @Test
    fun firstRunAsksConsentThenOpensHome() {
        launch()
        val privacy = nextStarted()
        assertEquals(PrivacyActivity::class.java.name, privacy.component!!.className)

        Robolectric.buildActivity(PrivacyActivity::class.java, privacy).setup().get()
            .findViewById<View>(R.id.btn_agree).performClick()

        assertEquals(CocosHomeActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(PrivacyUtil.isCacheAgree())
    }

    @Test
    fun laterStartGoesStraightHome() {
        PrivacyUtil.saveCacheAgree()
        launch()
        assertEquals(CocosHomeActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun linkDataReachesHome() {
        PrivacyUtil.saveCacheAgree()
        Configs.getInstance().encode("is_first_install", false)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/invite?randomid=30536271&invitationType=2&nickName=Mimi")))

        val shareData = nextStarted().getParcelableExtra<ShareData>("shareData")!!
        assertEquals("30536271", shareData.randomid)
        assertEquals("2", shareData.invitationType)
    }
}
