/*
 * Supplies BaseStackRemoteViewsFactory with the small layout, click tag, friend id list and image
 * sizes for the small friend widget's stacked items. It has no custom override, so text on each
 * item is left to the base class. Values mirror StateSmallWgtProvider.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service

import android.content.Context
import android.content.Intent
import com.raldador.cutepet.R
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.utils.Utils

class SmallFriendRemoteViewsFactory(context: Context, mIntent: Intent?) :
    BaseStackRemoteViewsFactory(context, mIntent) {
    val context: Context = context

    override fun getClickFromTag(): Int {
        return FromType.WgtFriSmall.from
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
     * State image 137 dp square and mood 80 by 40 dp, matching the small provider.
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
}
