/*
 * Checks the app update dialog shown from a BaseFragment. The first test checks that the version
 * title is shown, and that ignoring calls the listener, stores a time in Configs and closes the
 * dialog. The second test checks that a dialog rebuilt from saved state after process death still
 * starts its download. The third test checks that a dismissed dialog's progress stops changing.
 * Each test hosts a minimal Page fragment in a plain FragmentActivity and idles the main looper
 * after each transaction, so the dialog is attached before it is looked up.
 */
package com.raldador.cutepet.widget

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.base.BaseFragment
import com.raldador.cutepet.bean.UpdateInfo
import com.raldador.cutepet.bean.VersionMessage
import com.raldador.cutepet.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    /**
     * A fragment with an empty view, needed only because showUpdateDialog is called on a
     * BaseFragment.
     */
    class Page : BaseFragment() {
        override fun initView(layoutRoot: View) {}
        override fun getContentView(container: ViewGroup?) = View(requireContext())
    }

    @Test
    fun showsTheVersionAndIgnoreIsStored() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        // commitNow attaches the page before the dialog is asked for, so the page has an activity
        // and fragment manager to show it with.
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        var ignored = false
        // updateType 1 is the case whose dialog shows the ignore option clicked below.
        val info = UpdateInfo().apply { updateType = 1; versionMessage = VersionMessage(title = "新版本 V2.0.0") }

        page.showUpdateDialog(info, object : BaseActivity.UpdateListener {
            override fun ignore() { ignored = true }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        assertEquals("新版本 V2.0.0", dialog.binding.title.text.toString())

        dialog.binding.ignoreText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ignored)
        // The stored value is a time after 0, so it is written as the dialog is ignored and not
        // left at the default.
        assertTrue(Configs.getInstance().decodeLong("updateIgnoreTime", 0L) > 0L)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aDialogRestoredAfterTheProcessDiedStillDownloadsFromItsUrl() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Page()
        first.get().supportFragmentManager.beginTransaction().add(page, null).commitNow()
        page.showUpdateDialog(UpdateInfo().apply { updateType = 2; url = "https://dl.invalid/pet.apk" }, object : BaseActivity.UpdateListener {
            override fun ignore() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // what the system kept of the screen comes back from a parcel
        val parcel = Parcel.obtain().apply { writeBundle(Bundle().also { first.saveInstanceState(it) }); setDataPosition(0) }
        // Restoring from the bundle makes the fragment manager rebuild the dialog without a new
        // showUpdateDialog call. The dialog therefore has to recover its url from saved state.
        val restored = Robolectric.buildActivity(FragmentActivity::class.java).setup(parcel.readBundle(javaClass.classLoader)).get()

        val dialog = restored.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        dialog.binding.updateText.performClick()
        // The progress text appears only once a download starts, which shows the restored url was
        // used.
        assertEquals(View.VISIBLE, dialog.binding.progressText.visibility)
    }

    @Test
    fun theProgressStopsWhenTheDialogCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        page.showUpdateDialog(UpdateInfo().apply { updateType = 2; url = "https://dl.invalid/pet.apk" }, object : BaseActivity.UpdateListener {
            override fun ignore() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().single()
        dialog.binding.updateText.performClick()
        // The dialog is dismissed just after the download starts, while the progress is still
        // moving.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        val progress = dialog.loadingProgress

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second of main-looper time later the value is the same, so nothing keeps updating the
        // closed dialog.
        assertEquals(progress, dialog.loadingProgress)
    }
}
