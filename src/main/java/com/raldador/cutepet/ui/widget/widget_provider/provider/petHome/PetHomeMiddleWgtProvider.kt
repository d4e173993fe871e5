/*
 * Provides the middle-size pet-home widget. It reads its home id from
 * WidgetDataHelper.getPetMiddle, inflates widget_pet_middle, reports FromType.WgtPetMid as its
 * click source, and picks one of five middle backgrounds at random.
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
 * 宠物之家中号小组件
 */
class PetHomeMiddleWgtProvider : BasePetWgtProvider() {
    override fun getClickFromTag(): Int {
        return FromType.WgtPetMid.from
    }

    override fun widgetType(): WidgetType {
        return WidgetType.PET_MIDDLE
    }

    override fun savePetHomeEntity(entity: PetHomeEntity) {
    }

    /**
     * If this returns null, the base class skips the request and shows the placeholder.
     */
    override fun getPetHomeId(): Int? {
        return WidgetDataHelper.getPetMiddle()
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_pet_middle
    }

    override fun getBackgroundRes(): Int {
        // nextInt(5) returns 0 to 4. The value 0 goes to else, giving each middle background an
        // equal chance, drawn anew on every build.
        return when (Random.nextInt(5)) {
            1 -> R.drawable.bg_widget_pet_home_middle_1
            2 -> R.drawable.bg_widget_pet_home_middle_2
            3 -> R.drawable.bg_widget_pet_home_middle_3
            4 -> R.drawable.bg_widget_pet_home_middle_4
            else -> R.drawable.bg_widget_pet_home_middle_0
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
    }

}
