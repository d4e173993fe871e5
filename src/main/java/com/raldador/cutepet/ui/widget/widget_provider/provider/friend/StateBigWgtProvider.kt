/*
 * Configures the large friend-state widget by overriding hooks of BaseFriendWgtProvider: click
 * tag, widget type, layout, stored friend id list, image sizes, the RemoteViewsService that feeds
 * its stacked items, and the empty-view id. Every hook returns a fixed value or reads
 * WidgetDataHelper, so the class keeps no state of its own.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.ui.widget.helper.WidgetDataHelper
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service.BigFriendWidgetService
import com.raldador.cutepet.utils.Utils

class StateBigWgtProvider : BaseFriendWgtProvider() {

    /**
     * The tag is shared with BigFriendRemoteViewsFactory, so clicks from either path report the
     * same source.
     */
    override fun getClickFromTag(): Int {
        return FromType.WgtFriBig.from
    }

    override fun widgetType(): WidgetType {
        return WidgetType.STATE_BIG
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_state_big
    }

    override fun getFriendIdList(): List<Int>? {
        return WidgetDataHelper.getFriendListWgtBig()
    }

    /**
     * Sizes are in dp, converted by Utils.dp2px, and equal those in BigFriendRemoteViewsFactory,
     * which draws the same layout; change both together.
     */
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

    override fun getRemoteService(): Class<out RemoteViewsService> {
        return BigFriendWidgetService::class.java
    }

    override fun getEmptyViewId(): Int {
        return R.id.iv_big
    }

    /**
     * A null entity, or a null or empty name or state, writes "" so the text view is cleared
     * rather than left with earlier text.
     */
    override fun custom(remoteViews: RemoteViews, friendEntity: WidgetFriendEntity?) {
        val fName = friendEntity?.friendName
        val stateName = friendEntity?.stateName
        remoteViews.setTextViewText(R.id.tv_name, if (fName.isNullOrEmpty()) "" else fName)
        remoteViews.setTextViewText(R.id.tv_state, if (stateName.isNullOrEmpty()) "" else stateName)
    }

    /**
     * Adds nothing beyond the superclass deletion handling.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

    }
}
