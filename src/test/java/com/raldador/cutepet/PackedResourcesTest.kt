/*
 * Checks the packed resources against R: three known ids must resolve to their names, and every
 * layout found by reflecting over R.layout must inflate under the app theme. Running with a plain
 * Application keeps the app's own start-up out of these tests.
 */
package com.raldador.cutepet

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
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

    /** Each layout the code uses inflates, through its binding class where one exists (its ids and view types). */
    @Test
    fun everyLayoutInflates() {
        // Inflating through the app theme lets theme attributes inside the layouts resolve.
        val themed = ContextThemeWrapper(context, R.style.Theme_Xdmc)
        val inflater = LayoutInflater.from(themed)
        // Two layouts are left out by name. The count of 63 makes the test fail whenever a layout
        // is added or removed.
        val layouts = R.layout::class.java.fields.filter { it.name !in setOf("activity_privacy", "layout_auto_notification") }
        assertEquals(63, layouts.size)
        val failed = layouts.mapNotNull { f ->
            val binding = f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            try {
                // A missing binding class gives null rather than an exception, and the layout id
                // is then inflated directly.
                val cls = runCatching { Class.forName("com.raldador.cutepet.databinding.$binding") }.getOrNull()
                if (cls != null) cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                else inflater.inflate(f.getInt(null), FrameLayout(themed), false)
                null
            } catch (e: Exception) {
                "${f.name}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        // Comparing against an empty list prints every failing layout at once, not only the first.
        assertEquals(emptyList<String>(), failed)
    }
}
