/*
 * Answers each factory request with a new SmallFriendRemoteViewsFactory on the application
 * context.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.friend.service

import android.content.Intent
import android.widget.RemoteViewsService

class SmallFriendWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return SmallFriendRemoteViewsFactory(applicationContext, intent)
    }
}
