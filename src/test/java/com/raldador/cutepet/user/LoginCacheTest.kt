package com.raldador.cutepet.user

import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.bean.User
import com.raldador.cutepet.utils.Configs
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginCacheTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LoginCache.init()
    }

    @Test
    fun loginFollowsTheTokenAndSurvivesARestart() {
        assertFalse(LoginCache.isLogin())

        LoginCache.saveLogin(LoginInfo(token = "t1", user = User(id = 7, nickName = "猫", sex = 1)))
        LoginCache.init()

        assertTrue(LoginCache.isLogin())
        assertEquals("7", LoginCache.userId)
        assertEquals(7, Configs.getInstance().decodeInt("userId", -1))
        assertEquals("男", LoginCache.sex)
    }

    @Test
    fun logoutClearsTheSession() {
        LoginCache.saveLogin(LoginInfo(token = "t1", accessToken = "a1", user = User(id = 7)))

        LoginCache.logout()
        LoginCache.init()

        assertFalse(LoginCache.isLogin())
        assertNull(LoginCache.getLoginInfo())
        assertNull(Configs.getInstance().decodeString("accessToken"))
        assertEquals(-1, Configs.getInstance().decodeInt("userId", -1))
    }
}
