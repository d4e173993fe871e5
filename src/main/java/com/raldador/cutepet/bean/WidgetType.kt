/*
 * Maps integer widget type codes to a preview drawable, a display name and a provider class for
 * each widget kind. Companion helpers check whether a code is in the state group (codes 1 to 3) or
 * the pet group (codes 4 to 6), and turn a code into its entry or its provider class. Unmatched
 * codes fall back to INVALID.
 */
package com.raldador.cutepet.bean

import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateBigWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateMiddleWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateSmallWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeBigWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeMiddleWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeSmallWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.worker.WorkerWidgetProvider

enum class WidgetType(
    val type: Int,
    val resId: Int,
    val widgetName: String,
    val clazz: Class<*>?
) {
    /**
     * INVALID has resId 0 and no provider class, so any lookup that falls back to it gives a null
     * class.
     */
    INVALID(0, 0, "无效", null),
    STATE_SMALL(1, R.drawable.img_wgt_state_small, "好友状态-小组件", StateSmallWgtProvider::class.java),
    STATE_MIDDLE(2, R.drawable.img_wgt_state_middle, "好友状态-中组件", StateMiddleWgtProvider::class.java),
    STATE_BIG(3, R.drawable.img_wgt_state_big, "好友状态-大组件", StateBigWgtProvider::class.java),
    PET_SMALL(4, R.drawable.img_wgt_pet_small, "桌面养成-小组件", PetHomeSmallWgtProvider::class.java),
    PET_MIDDLE(5, R.drawable.img_wgt_pet_middle, "桌面养成-中组件", PetHomeMiddleWgtProvider::class.java),
    PET_BIG(6, R.drawable.img_wgt_pet_big, "桌面养成-大组件", PetHomeBigWgtProvider::class.java),
    /**
     * Code 10 matches no companion helper, so convertByType(10) gives INVALID and
     * getProviderByType(10) gives null.
     */
    WORKER(10, R.drawable.img_widget_work_demo, "打工周历-中组件", WorkerWidgetProvider::class.java);

    companion object {
        /**
         * Returns true only for codes 1, 2 and 3.
         */
        fun isWidgetState(type: Int): Boolean {
            return (type == STATE_SMALL.type) || (type == STATE_MIDDLE.type) || (type == STATE_BIG.type)
        }

        fun isWidgetPet(type: Int): Boolean {
            return (type == PET_SMALL.type) || (type == PET_MIDDLE.type) || (type == PET_BIG.type)
        }

        /**
         * 通过类型获取WidgetType
         */
        fun convertByType(type: Int): WidgetType {
            // Each branch compares the code with an entry's type. For example, 5 returns
            // PET_MIDDLE, while 0, 7 or 10 reach else.
            return when (type) {
                STATE_SMALL.type -> STATE_SMALL
                STATE_MIDDLE.type -> STATE_MIDDLE
                STATE_BIG.type -> STATE_BIG
                PET_SMALL.type -> PET_SMALL
                PET_MIDDLE.type -> PET_MIDDLE
                PET_BIG.type -> PET_BIG
                else -> INVALID
            }
        }

        /**
         * 根据type获取对应的provider
         */
        fun getProviderByType(type: Int): Class<*>? {
            // Follows the same branches as convertByType but returns clazz. An unmatched code
            // returns INVALID.clazz, which is null, so callers must handle null.
            return when (type) {
                STATE_SMALL.type -> STATE_SMALL.clazz
                STATE_MIDDLE.type -> STATE_MIDDLE.clazz
                STATE_BIG.type -> STATE_BIG.clazz
                PET_SMALL.type -> PET_SMALL.clazz
                PET_MIDDLE.type -> PET_MIDDLE.clazz
                PET_BIG.type -> PET_BIG.clazz
                else -> INVALID.clazz
            }
        }
    }
}
