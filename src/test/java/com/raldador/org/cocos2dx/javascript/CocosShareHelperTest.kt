package com.raldador.org.cocos2dx.javascript

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.splash.SplashActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CocosShareHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newProcess()
        LoginCache.logout()
    }

    @Test
    fun anInviteLinkLinksTheTwoUsers() {
        val inviter = ApiTestServer.post("cat-gather/user/login/v2", """{"loginType":0,"visitorCode":"inviter-phone"}""").getJSONObject("info")
        val code = inviter.getJSONObject("user").getString("randomId")
        PrivacyUtil.saveCacheAgree()
        Configs.getInstance().encode("is_first_install", false)
        // A tapped link, resolved as the system does
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("cutepet://invite?randomid=$code&invitationType=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        link.setClassName(target.packageName, target.name)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        var home: Intent? = null
        waitUntil {
            home = shadowOf(app).nextStartedActivity ?: home
            home?.component?.className == CocosHomeActivity::class.java.name
        }
        Robolectric.buildActivity(CocosHomeActivity::class.java, home).setup()
        CocosHomeActivity.cocosEngineOk()
        waitUntil {
            Thread.sleep(50)
            LoginCache.userId != null && ApiTestServer.post("cat-gather/friends/list", token = inviter.getString("token")).getJSONObject("info")
                .getJSONArray("userVos").toString().contains("\"id\":${LoginCache.userId},")
        }
    }
}
