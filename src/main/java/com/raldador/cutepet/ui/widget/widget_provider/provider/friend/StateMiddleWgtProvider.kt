/*
 * Configures the middle friend-state widget through the hooks of BaseFriendWgtProvider, returning
 * its own layout, click tag, widget type, friend id list from WidgetDataHelper, image sizes and
 * empty-view id. Its stacked items come from MiddleFriendWidgetService. No state is kept here;
 * each hook answers with a constant or a helper lookup.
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
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service.MiddleFriendWidgetService
import com.raldador.cutepet.utils.Utils

class StateMiddleWgtProvider : BaseFriendWgtProvider() {
    /**
     * Matches MiddleFriendRemoteViewsFactory so both paths report the same click source.
     */
    override fun getClickFromTag(): Int {
        return FromType.WgtFriMid.from
    }

    override fun widgetType(): WidgetType {
        return WidgetType.STATE_MIDDLE
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_state_middle
    }

    override fun getFriendIdList(): List<Int>? {
        return WidgetDataHelper.getFriendListWgtMiddle()
    }

    override fun getHeadWidth(): Int {
        return Utils.dp2px(42f)
    }

    override fun getHeadHeight(): Int {
        return Utils.dp2px(42f)
    }

    /**
     * State image is square at 127 dp and the mood image 70 by 37 dp, the same values
     * MiddleFriendRemoteViewsFactory uses for this layout.
     */
    override fun getStateWidth(): Int {
        return Utils.dp2px(127f)
    }

    override fun getStateHeight(): Int {
        return Utils.dp2px(127f)
    }

    override fun getMoodWidth(): Int {
        return Utils.dp2px(70f)
    }

    override fun getMoodHeight(): Int {
        return Utils.dp2px(37f)
    }

    override fun getEmptyViewId(): Int {
        return R.id.iv_middle
    }

    override fun getRemoteService(): Class<out RemoteViewsService> {
        return MiddleFriendWidgetService::class.java
    }

    /**
     * Null entity or empty fields become "", so a slot with no data shows blank name and state
     * text.
     */
    override fun custom(remoteViews: RemoteViews, friendEntity: WidgetFriendEntity?) {
        val fName = friendEntity?.friendName
        val stateName = friendEntity?.stateName
        remoteViews.setTextViewText(R.id.tv_name, if (fName.isNullOrEmpty()) "" else fName)
        remoteViews.setTextViewText(R.id.tv_state, if (stateName.isNullOrEmpty()) "" else stateName)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

    }
}
