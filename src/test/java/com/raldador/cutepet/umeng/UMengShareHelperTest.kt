/*
 * Checks that a share started from the game screen reports its outcome back to the game script. A
 * successful share ends with the success code sent through the JavaScript bridge, and a failed
 * share ends with the error code. SCRIPTS is read as the record of scripts sent to the bridge.
 */
package com.raldador.cutepet.umeng

import android.os.Looper
import com.raldador.cutepet.newProcess
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.SCRIPTS
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UMengShareHelperTest {

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun aShareReportsItsResultToTheGame() {
        // The game screen must exist because doShare is reached through it.
        Robolectric.buildActivity(CocosHomeActivity::class.java).setup()
        CocosHomeActivity.doShare("""{"type":2,"title":"来养猫","description":"一起养","url":"https://share.invalid/s?randomid=1"}""")
        // Moves the main looper clock forward 50 ms, so the posted and slightly delayed work of
        // the share runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(SCRIPTS.contains("NativeCallBack.onShareResult('0')"))

        // a share that fails, here for want of a network, is reported as well
        ReflectionHelpers.getStaticField<UMShareListener>(UMengShareHelper::class.java, "shareListener")
            .onError(SHARE_MEDIA.WEIXIN, Throwable("网络不可用"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SCRIPTS.contains("NativeCallBack.onShareResult('-1')"))
    }
}
