package com.raldador.org.cocos2dx.javascript

import android.content.Intent
import android.net.Uri
import com.raldador.cutepet.ApiTestServer
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.splash.SplashActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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

    /** The inviter's own phone, talking to the server directly. */
    private fun post(path: String, json: String, token: String? = null): JSONObject {
        val request = Request.Builder().url(ApiTestServer.server.url() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("token", it) }
        OkHttpClient().newCall(request.build()).execute().use { return JSONObject(it.body!!.string()).getJSONObject("info") }
    }

    @Test
    fun anInviteLinkLinksTheTwoUsers() {
        val inviter = post("cat-gather/user/login/v2", """{"loginType":0,"visitorCode":"inviter-phone"}""")
        val code = inviter.getJSONObject("user").getString("randomId")
        PrivacyUtil.saveCacheAgree()
        Configs.getInstance().encode("is_first_install", false)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.invalid/invite?randomid=$code&invitationType=1"))
            .setClass(app, SplashActivity::class.java)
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
            LoginCache.userId != null && post("cat-gather/friends/list", "{}", inviter.getString("token"))
                .getJSONArray("userVos").toString().contains("\"id\":${LoginCache.userId},")
        }
    }
}
