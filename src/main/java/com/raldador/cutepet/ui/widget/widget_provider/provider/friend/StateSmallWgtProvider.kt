/*
 * Configures the small friend-state widget through BaseFriendWgtProvider hooks: layout, click tag,
 * type, friend id list, image sizes, service class and empty-view id. Unlike the large and middle
 * providers it does not override custom, so the name and state text follow the base behaviour.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend

import android.content.Context
import android.widget.RemoteViewsService
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service.SmallFriendWidgetService
import com.raldador.cutepet.utils.Utils

class StateSmallWgtProvider : BaseFriendWgtProvider() {
    override fun getClickFromTag(): Int {
        return FromType.WgtFriSmall.from
    }

    override fun widgetType(): WidgetType {
        return WidgetType.STATE_SMALL
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_state_small
    }

    override fun getFriendIdList(): List<Int>? {
        return WidgetDataHelper.getFriendListWgtSmall()
    }

    override fun getHeadWidth(): Int {
        return Utils.dp2px(42f)
    }

    override fun getHeadHeight(): Int {
        return Utils.dp2px(42f)
    }

    /**
     * Square 137 dp state image with an 80 by 40 dp mood image; SmallFriendRemoteViewsFactory
     * repeats these values and must stay in step.
     */
    override fun getStateWidth(): Int {
        return Utils.dp2px(137f)
    }

    override fun getStateHeight(): Int {
        return Utils.dp2px(137f)
    }

    override fun getMoodWidth(): Int {
        return Utils.dp2px(80f)
    }

    override fun getMoodHeight(): Int {
        return Utils.dp2px(40f)
    }

    override fun getRemoteService(): Class<out RemoteViewsService> {
        return SmallFriendWidgetService::class.java
    }

    override fun getEmptyViewId(): Int {
        return R.id.iv_small
    }

    /**
     * Adds nothing to the base deletion handling.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }
}
