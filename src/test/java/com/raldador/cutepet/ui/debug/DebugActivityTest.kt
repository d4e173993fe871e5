/*
 * Checks that DebugActivity's two buttons set what DebugHelper.isDebug returns: false on opening,
 * true after btn_debug, and false again after btn_release, so the switch works in both directions.
 */
package com.raldador.cutepet.ui.debug

import android.widget.Button
import com.raldador.cutepet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun theSwitchChangesWhatIsDebugAnswers() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        assertFalse(DebugHelper.isDebug())

        activity.findViewById<Button>(R.id.btn_debug).performClick()
        assertTrue(DebugHelper.isDebug())

        activity.findViewById<Button>(R.id.btn_release).performClick()
        assertFalse(DebugHelper.isDebug())
    }
}
