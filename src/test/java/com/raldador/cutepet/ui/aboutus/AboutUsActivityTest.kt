/*
 * Opens AboutUsActivity and checks that the version label is "V" plus the package's versionName.
 * It then follows the privacy link into WebComActivity to see which page its WebView loaded.
 */
package com.raldador.cutepet.ui.aboutus

import android.webkit.WebView
import com.raldador.cutepet.R
import com.raldador.cutepet.ui.WebComActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsTheVersionAndOpensThePrivacyPage() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // versionName can be null, and without this check a label reading "Vnull" would pass.
        assertNotNull(versionName)
        assertEquals("V$versionName", activity.binding.tvAppVersion.text.toString())

        activity.binding.tvPrivacy.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebComActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WebComActivity::class.java, intent).setup().get()

        val webView = page.findViewById<WebView>(R.id.webView)
        // Nothing is rendered here; the WebView's shadow records the last URL passed to it.
        assertEquals("https://cdn.vendor.example/ftp/app/privacy.html", shadowOf(webView).lastLoadedUrl)
    }
}
