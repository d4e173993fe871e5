package com.raldador.cutepet

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resources aapt packs are the ones the checked-in R.java names, at its ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PackedResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun givenIdsResolveToTheirNames() {
        val res = context.resources
        assertEquals("com.raldador.cutepet:string/app_name", res.getResourceName(R.string.app_name))
        assertEquals("com.raldador.cutepet:style/Theme.Xdmc", res.getResourceName(R.style.Theme_Xdmc))
        assertEquals("com.raldador.cutepet:layout/layout_loading", res.getResourceName(R.layout.layout_loading))
    }

    @Test
    fun layoutInflates() {
        val view = View.inflate(context, R.layout.layout_loading, null)
        assertTrue(view is FrameLayout)
    }
}
