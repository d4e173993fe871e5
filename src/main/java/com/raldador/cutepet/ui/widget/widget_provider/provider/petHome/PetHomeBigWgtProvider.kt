/*
 * Provides the big-size pet-home widget. It reads its home id from WidgetDataHelper.getPetBig,
 * inflates widget_pet_big, reports FromType.WgtPetBig as its click source, and picks one of five
 * large backgrounds at random.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.petHome

import android.content.Context
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import kotlin.random.Random

/**
 * 宠物之家大号小组件
 */
class PetHomeBigWgtProvider : BasePetWgtProvider() {
    override fun getClickFromTag(): Int {
        return FromType.WgtPetBig.from
    }

    override fun widgetType(): WidgetType {
        return WidgetType.PET_BIG
    }

    override fun savePetHomeEntity(entity: PetHomeEntity) {

    }

    /**
     * If this returns null, the base class skips the request and shows the placeholder.
     */
    override fun getPetHomeId(): Int? {
        return WidgetDataHelper.getPetBig()
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_pet_big
    }

    override fun getBackgroundRes(): Int {
        // nextInt(5) returns 0 to 4. The value 0 falls to the else branch, so each of the five
        // backgrounds has an equal 1-in-5 chance on every call.
        return when (Random.nextInt(5)) {
            1 -> R.drawable.bg_widget_pet_home_big_1
            2 -> R.drawable.bg_widget_pet_home_big_2
            3 -> R.drawable.bg_widget_pet_home_big_3
            4 -> R.drawable.bg_widget_pet_home_big_4
            else -> R.drawable.bg_widget_pet_home_big_0
        }
    }

    /**
     * This only delegates to the base implementation.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

}
