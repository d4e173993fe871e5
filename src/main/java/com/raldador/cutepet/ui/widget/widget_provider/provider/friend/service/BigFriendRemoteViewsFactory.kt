/*
 * Builds the stacked item views of the large friend widget by supplying
 * BaseStackRemoteViewsFactory with the large layout, click tag, friend id list and image sizes.
 * BigFriendWidgetService creates one instance per factory request. Every value mirrors
 * StateBigWgtProvider so that items served here match the provider's own rendering.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.utils.Utils

class BigFriendRemoteViewsFactory(context: Context, mIntent: Intent?) :
    BaseStackRemoteViewsFactory(context, mIntent) {
    /**
     * Keeps the constructor context as a public property.
     */
    val context: Context = context

    override fun getClickFromTag(): Int {
        return FromType.WgtFriBig.from
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_state_big
    }

    /**
     * Read on each call, so the list reflects whatever WidgetDataHelper holds at that moment.
     */
    override fun getFriendIdList(): List<Int>? {
        return WidgetDataHelper.getFriendListWgtBig()

    }

    override fun getHeadWidth(): Int {
        return Utils.dp2px(42f)
    }

    override fun getHeadHeight(): Int {
        return Utils.dp2px(42f)
    }

    override fun getStateWidth(): Int {
        return Utils.dp2px(225f)
    }

    override fun getStateHeight(): Int {
        return Utils.dp2px(225f)
    }

    override fun getMoodWidth(): Int {
        return Utils.dp2px(100f)
    }

    override fun getMoodHeight(): Int {
        return Utils.dp2px(47f)
    }

    /**
     * Empty or missing name and state are written as "", clearing any text left from a recycled
     * view.
     */
    override fun custom(remoteViews: RemoteViews, friendEntity: WidgetFriendEntity?) {
        val name = friendEntity?.friendName
        val stateName = friendEntity?.stateName
        remoteViews.setTextViewText(R.id.tv_name, if (name.isNullOrEmpty()) "" else name)
        remoteViews.setTextViewText(R.id.tv_state, if (stateName.isNullOrEmpty()) "" else stateName)
    }

}
