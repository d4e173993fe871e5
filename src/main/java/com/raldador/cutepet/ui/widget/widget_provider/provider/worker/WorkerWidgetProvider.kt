/*
 * Builds a home-screen widget that shows a background picture, a colour layer, and today's weekday
 * and date drawn in the style's font and colour. The system's onUpdate and the app's own
 * broadcast, routed through onReceive into onSelfUpdate, both end in the same step. That step
 * rebuilds the whole RemoteViews in buildRemoteViews and passes it to WidgetHelper.updateWidget
 * together with this provider class.
 */
package com.raldador.cutepet.ui.widget.widget_provider.provider.worker

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.entity.WorkColorEnum
import com.raldador.cutepet.ui.widget.entity.WorkerStyleEntity
import com.raldador.cutepet.ui.widget.helper.WidgetHelper
import com.raldador.cutepet.ui.widget.helper.WorkerWidgetHelper
import com.raldador.cutepet.ui.widget.widget_provider.BaseAppWidgetProvider
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.Utils

class WorkerWidgetProvider : BaseAppWidgetProvider() {
    companion object {
        /**
         * Broadcast action that makes onReceive rebuild the widget outside the system's update
         * schedule.
         */
        const val workerUpdateFromApp = "xdmc.worker.widget.update"
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        // "xdmc.widget.update" is already handled by the base class above.
        when(action) {
            workerUpdateFromApp->{
                onSelfUpdate(context)
            }
        }
    }

    override fun onSelfUpdate(context: Context?) {
        super.onSelfUpdate(context)

        context?.apply {
            WidgetHelper.updateWidget(this, buildRemoteViews(this), WorkerWidgetProvider::class.java)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // appWidgetIds is not used; one set of views is built and handed to WidgetHelper with the
        // provider class.
        WidgetHelper.updateWidget(context, buildRemoteViews(context), WorkerWidgetProvider::class.java)
    }

    /**
     * If any styling step throws, the remaining setters are skipped and the layout's defaults
     * stay. The click intent is set after the try, so the widget stays tappable either way.
     */
    private fun buildRemoteViews(context: Context): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.widget_worker)
        try {
            val style: WorkerStyleEntity = WorkerWidgetHelper.getWidgetStyle()
            val font = style.font
            val fontColor = style.getFontColor()
            val whichDay = style.getTodayText()
            // The date is read at build time, so the text changes only when the widget is rebuilt.
            val day: String= Utils.getDottedDayFromTimeMillis(System.currentTimeMillis())

            val bgImgResId = style.getTodayImg()
            val bgColorResId = WorkColorEnum.getColorRes(style.getBgColorIndex())

            remoteView.setImageViewResource(R.id.iv_bg_pic, bgImgResId)
            remoteView.setImageViewResource(R.id.iv_bg_color, bgColorResId)

            // The text is drawn into bitmaps so that the style's font can be applied. 23f and 11f
            // are the text sizes, which makes the weekday larger than the date.
            remoteView.setImageViewBitmap(R.id.iv_weekday, BitmapUtil.textToImage(context, whichDay,23f,
                fontColor, font))
            remoteView.setImageViewBitmap(R.id.iv_day, BitmapUtil.textToImage(context, day,11f, fontColor, font))
        } catch (e: Exception){

        }
        remoteView.setOnClickPendingIntent(R.id.rl_container, createClickIntent(context))
        return remoteView
    }
}
