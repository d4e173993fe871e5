/*
 * Test helpers for WeChat sign-in. installWeChat registers a package named and signed the way the
 * open SDK checks, so the app sees WeChat as installed. answerWeChatAuth takes the sign-in request
 * a screen sent, builds the matching response intent, runs the app's WXEntryActivity with it, and
 * returns the intent that activity started next. installWeChat must run before the screen sends
 * its request, and the request must be the screen's next started activity.
 */
package com.raldador.cutepet.wxapi

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The WeChat app on the device, signed as the open SDK expects and recent enough for sign-in and pay. */
fun installWeChat() {
    // The signature is read from the SDK's own class by reflection, so the installed package
    // carries the value it compares against.
    val signature: String = ReflectionHelpers.getStaticField(
        Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply {
                // These are the version and pay-entry meta-data values the installed package
                // advertises, and both are used as they stand.
                putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000)
                putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry")
            }
        }
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature(signature))
    })
}

/** WeChat's answer to the sign-in request that [screen] sent, as the app's WXEntryActivity hands it on. */
fun answerWeChatAuth(screen: Activity, errCode: Int, code: String?): Intent {
    // The request WeChat would receive is the screen's last started intent, so rebuilding it from
    // the extras recovers the transaction and state the app chose.
    val req = SendAuth.Req(shadowOf(screen).nextStartedActivity.extras)
    val resp = SendAuth.Resp().also {
        it.errCode = errCode
        it.code = code
        it.transaction = req.transaction
        // Echoing the request's transaction and state lets the app match this response to its own
        // request.
        it.state = req.state
    }
    val content = "weixin://sendresp"
    val sdkVersion = 638058496
    val fromWeChat = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
        .putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdkVersion)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
    val entry = Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat).setup().get()
    // What WXEntryActivity started next is the hand-off into the app that the tests inspect.
    return shadowOf(entry).nextStartedActivity
}
