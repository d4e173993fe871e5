/*
 * Asks the launcher to pin one of the app's widget providers. When the widget is placed, a
 * broadcast goes to ReceiverAddWidgetResult carrying the widget type, success message and extra
 * data. Before asking, addWidgetDesktop checks the OS version, launcher support and a brand-based
 * shortcut permission check. If one of these fails it returns false, with a toast for the first
 * two and silently for the last. The other functions use AppWidgetManager to find which providers
 * have placed instances, then send them refresh broadcasts or push RemoteViews to them.
 */
package com.raldador.cutepet.ui.widget.helper

import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast
import com.raldador.cutepet.R
import com.raldador.cutepet.ui.widget.widget_provider.BaseAppWidgetProvider
import com.raldador.cutepet.ui.widget.widget_provider.KEY_WIDGET_ADD_ACTION
import com.raldador.cutepet.ui.widget.widget_provider.KEY_WIDGET_PARAM_PARCEL
import com.raldador.cutepet.ui.widget.widget_provider.KEY_WIDGET_SUCCESS_MSG
import com.raldador.cutepet.ui.widget.widget_provider.KEY_WIDGET_TYPE
import com.raldador.cutepet.ui.widget.widget_provider.ReceiverAddWidgetResult
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateBigWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateMiddleWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.friend.StateSmallWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeBigWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeMiddleWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.petHome.PetHomeSmallWgtProvider
import com.raldador.cutepet.ui.widget.widget_provider.provider.worker.WorkerWidgetProvider
import com.raldador.cutepet.utils.DeviceUtil

object WidgetHelper {

    /**
     * Receiver class targeted by every pin-success PendingIntent built below.
     */
    private val successReceiver = ReceiverAddWidgetResult::class.java

    /**
     * 给定类型，添加小组件至桌面
     */
    fun addWidgetDesktop(context: Context,
                         clazz: Class<*>?,
                         widgetType: Int = -1,
                         okMsg: String? = null,
                         dataMap: Map<String, String>? = null,
                         extraData: String? = null,
                         ): Boolean {

        // True means only that the request was handed to AppWidgetManager; whether a widget was
        // placed is known only when the success broadcast arrives.
        if (clazz == null) return false

        val widgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)

        // Widget pinning needs API 26 (O); older devices get a failure toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(context, R.string.widget_add_fail, Toast.LENGTH_LONG).show()
            return false
        }

        // Launchers that cannot pin widgets report false here and get a different failure message.
        if (!widgetManager.isRequestPinAppWidgetSupported) {
            Toast.makeText(context, R.string.widget_add_fail1, Toast.LENGTH_LONG).show()
            return false
        }

        val targetProvider = ComponentName(context, clazz)
        //  检查权限
        if (hasShortcutPermission(context)) {

            //  在添加成功后发送广播
            val successIntent = createSuccessIntent(context, okMsg, widgetType, dataMap, extraData)
            // No configuration bundle is passed; the success intent fires only if the user accepts
            // and the widget is placed.
            widgetManager.requestPinAppWidget(targetProvider, null, successIntent)
            return true
        } else {
            return false
        }
    }

    /**
     * 点击确定后的回调
     */
    private fun createSuccessIntent(
        context: Context,
        okMsg: String?,
        widgetType: Int,
        dataMap: Map<String, String>?,
        extraData: String? = null,
    ): PendingIntent {
        // dataMap entries are added after the fixed extras, so a map key equal to one of the KEY_*
        // names overwrites that extra.
        val intent = Intent(context, successReceiver).apply {
            action = KEY_WIDGET_ADD_ACTION
            putExtra(KEY_WIDGET_TYPE, widgetType)
            putExtra(KEY_WIDGET_SUCCESS_MSG, okMsg)
            putExtra(KEY_WIDGET_PARAM_PARCEL, extraData)
            dataMap?.forEach {
                putExtra(it.key, it.value)
            }
        }
        // From API 31 a PendingIntent must state its mutability. It is mutable here so the system
        // can fill in extras, such as the new widget's id, when it sends the intent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // replaces its extras, so only the most recent request's data reaches the receiver.
        return PendingIntent.getBroadcast(
            context, 0, intent, flag,
        )
    }

    /**
     * 是否有权限进行自动添加桌面小组件的
     */
    private fun hasShortcutPermission(context: Context): Boolean {
        try {
            Log.i("WidgetHelper", "Build.BRAND = ${Build.BRAND}")
            // Two brand groups are treated as allowed, one is checked through AppOpsManager, one
            // always gives false, and any other brand is treated as allowed.
            when {
                DeviceUtil.isHuaWei() || DeviceUtil.isHonor() -> {
                    return true
                }

                DeviceUtil.isOppo() || DeviceUtil.isRealme() -> {
                    return true
                }

                DeviceUtil.isXiaomi() || DeviceUtil.isRedmi() -> {
                    val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    //需要检查是否有“桌面快捷方式”的权限
                    val OP_INSTALL_SHORTCUT = 10017
                    // 返回值为 0（MODE_ALLOWED）时表示有权限
                    val pkg = context.applicationContext.packageName
                    val uid = context.applicationInfo.uid
                    // checkOpNoThrow(int, int, String) is not public API, so it is looked up by
                    // reflection. If the lookup or the call throws, the catch below lets the
                    // function return true.
                    val checkOpNoThrow =
                        Class.forName(AppOpsManager::class.java.name).getDeclaredMethod(
                            "checkOpNoThrow",
                            Integer.TYPE,
                            Integer.TYPE,
                            String::class.java
                        )

                    val mode = checkOpNoThrow.invoke(mAppOps, OP_INSTALL_SHORTCUT, uid, pkg)
                    return mode as Int == AppOpsManager.MODE_ALLOWED
                }

                DeviceUtil.isVivo() || DeviceUtil.isIqoo() -> {
                    return false
                }

                else -> {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so a failed check still lets the pin request go ahead.
        return true
    }

    /**
     * 刷新桌面widget
     * */
    fun <P : AppWidgetProvider> notifyUpdate(context: Context?, clazz: Class<P>) {
        // A broadcast is sent only when at least one instance of that provider is on the home
        // screen.
        if ((context == null) || (!isWidgetAdded(context, clazz))) {
            return
        }
        val intent = Intent(context, clazz).apply {
            // Sent explicitly to clazz, using the app's own action instead of the system update
            // action.
            action = BaseAppWidgetProvider.actionUpdateFromApp
        }
        context.sendBroadcast(intent)
    }

    /**
     * 通知所有小组件刷新
     */
    fun notifyAllWidgetUpdate(context: Context?) {
        if (context == null) return
        // Each provider is checked separately, so only those with placed instances receive a
        // broadcast.
        notifyUpdate(context, PetHomeBigWgtProvider::class.java)
        notifyUpdate(context, PetHomeSmallWgtProvider::class.java)
        notifyUpdate(context, PetHomeMiddleWgtProvider::class.java)
        notifyUpdate(context, StateBigWgtProvider::class.java)
        notifyUpdate(context, StateMiddleWgtProvider::class.java)
        notifyUpdate(context, StateSmallWgtProvider::class.java)
    }

    /**
     * 更新小部件
     */
    fun updateWidget(context: Context?, remoteViews: RemoteViews, clazz: Class<*>) {
        if (context == null) return
        // Updating by ComponentName replaces the views of every instance of that provider at once.
        val appWidget = ComponentName(context, clazz)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidget, remoteViews)
    }

    /**
     * 判断是否有添加过小部件
     */
    fun hasWidgetAdded(context: Context?): Boolean {
        // Stops at the first provider with a placed instance; a null context gives false for each
        // check.
        return isWidgetAdded(context, WorkerWidgetProvider::class.java)
                || isWidgetAdded(context, PetHomeSmallWgtProvider::class.java)
                || isWidgetAdded(context, StateSmallWgtProvider::class.java)
                || isWidgetAdded(context, PetHomeMiddleWgtProvider::class.java)
                || isWidgetAdded(context, StateMiddleWgtProvider::class.java)
                || isWidgetAdded(context, PetHomeBigWgtProvider::class.java)
                || isWidgetAdded(context, StateBigWgtProvider::class.java)

    }

    /**
     * 判断widget小部件是否有添加
     */
    private fun <P: AppWidgetProvider> isWidgetAdded(context: Context?, clazz: Class<P>): Boolean {
        return if (context != null) {
            // getAppWidgetIds lists the ids of placed instances of that provider; an empty array
            // means none.
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, clazz)).isNotEmpty()
        } else {
            false
        }
    }
}
