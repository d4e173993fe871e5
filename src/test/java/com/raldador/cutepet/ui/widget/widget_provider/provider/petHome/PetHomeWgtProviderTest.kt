/*
 * Checks that placing the middle pet-home widget draws the house saved for that slot. The test
 * shows the house content instead of the placeholder, fills the food, water and clean values, and
 * makes a click open the game screen with the middle widget as the launch source. The provider
 * updates from a background thread, so the test polls the hosted view until the last thing the
 * update sets appears.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.petHome

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.raldador.cutepet.R
import com.raldador.cutepet.newProcess
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.LauncherAppWidgetManager
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.signIn
import com.raldador.cutepet.waitUntil
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherAppWidgetManager::class])
class PetHomeWgtProviderTest {

    @Before
    fun setUp() {
        newProcess()
    }

    @Test
    fun updateDrawsTheChosenHouse() {
        val me = signIn().user!!
        // Sign-in stores the user's own house in the middle slot, and that is the house the
        // provider draws.
        assertEquals(me.houseId, WidgetDataHelper.getPetMiddle())
        val launcher = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

        // createWidget on Robolectric's shadow binds an id and runs the provider's onUpdate for
        // it.
        val id = launcher.createWidget(PetHomeMiddleWgtProvider::class.java, R.layout.widget_pet_middle)
        // The hosted view is updated in place by later updateAppWidget calls, so one reference can
        // be polled.
        val view = launcher.getViewFor(id)
        // the update comes from a background thread; the click is the last thing it sets
        waitUntil { view.findViewById<View>(R.id.container).hasOnClickListeners() }

        assertEquals(View.GONE, view.findViewById<View>(R.id.holderImg).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_container).visibility)
        // the stand-in's new house holds one cat with full food, water and health
        for (text in listOf(R.id.tv_food, R.id.tv_water, R.id.tv_clean)) {
            assertEquals("100", view.findViewById<TextView>(text).text.toString())
        }

        view.findViewById<View>(R.id.container).performClick()
        // A widget click starts its activity from the application context, so the started intent
        // is read from the application's shadow.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CocosHomeActivity::class.java.name, opened.component?.className)
        // The default of -1 makes a missing extra fail the comparison instead of passing by
        // chance.
        assertEquals(FromType.WgtPetMid.from, opened.getIntExtra("splash_start_from", -1))
    }
}
