/*
 * Base widget provider for subclasses to extend. It builds the click intent that opens
 * CocosHomeActivity tagged with a source value, and routes two custom broadcasts to overridable
 * hooks. A MIUI update broadcast reaches onMIUIUpdate at most once per five minutes per selfKey,
 * with the last run time stored in Configs. The in-app update action reaches onSelfUpdate without
 * throttling. Subclasses override selfKey so each widget kind keeps its own throttle timestamp.
 */
package com.raldador.cutepet.ui.widget.widget_provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.raldador.cutepet.ui.splash.FromType
import com.raldador.cutepet.utils.Configs
import com.raldador.org.cocos2dx.javascript.CocosHomeActivity
import kotlin.math.abs

open class BaseAppWidgetProvider : AppWidgetProvider() {

    private val actionUpdateMIUI = "miui.appwidget.action.APPWIDGET_UPDATE"
    companion object {
        const val actionUpdateFromApp = "xdmc.widget.update"
    }

    /**
     * Configs key for the MIUI throttle timestamp; subclasses that keep this default share one
     * timer.
     */
    open fun selfKey():String{
        return "BaseAppWidgetProvider"
    }

    open fun onMIUIUpdate(context: Context?,appWidgetIds: IntArray){
    }

    open fun onSelfUpdate(context: Context?){
    }

    /**
     * Value placed in the launch intent's extra and also used as the PendingIntent request code.
     */
    protected open fun getClickFromTag(): Int {
        return FromType.App.from
    }

    protected fun createClickIntent(context: Context): PendingIntent {
        val jumpIntent = Intent(context, CocosHomeActivity::class.java)
        jumpIntent.putExtra("splash_start_from",getClickFromTag())
        // From API 31 the intent must declare mutability. The click tag is the request code, so
        // each kind of widget keeps its own intent, and FLAG_UPDATE_CURRENT only refreshes its
        // extra.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, getClickFromTag(), jumpIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(context, getClickFromTag(), jumpIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    //第一次往桌面添加
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    //最后一次删除
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The superclass dispatches the standard widget actions first; the custom actions below
        // are handled afterward.
        super.onReceive(context, intent)
        val action = intent?.action
        if (action == actionUpdateMIUI) {
            //MIUI 的更新广播，每 5 分钟最多处理一次
            val extras = intent.extras
            var appWidgetIds: IntArray? = null
            if (extras != null) {
                appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            }
            // Without widget ids the broadcast is dropped and the stored timestamp stays
            // untouched.
            if(appWidgetIds == null){
                return
            }
            val key = selfKey()
            val cur = System.currentTimeMillis()
            val last = Configs.getInstance().decodeLong(key,0L)
            // abs measures the gap in either direction. For example, with last at 1,000,000 and
            // cur at 1,200,000 the gap is 200,000 ms, under 300,000, so the update is skipped.
            if(abs(cur - last) > 5 * 60 * 1000){
                Configs.getInstance().encode(key,cur)
                onMIUIUpdate(context,appWidgetIds)
            }
        }else if(action == actionUpdateFromApp){
            onSelfUpdate(context)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

}
