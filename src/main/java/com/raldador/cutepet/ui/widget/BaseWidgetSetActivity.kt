/*
 * Shows a how-to dialog for adding a home-screen widget, with text and an image picked by
 * DeviceUtil's device checks. Subclasses call showCourseDialog, which sends control to one of two
 * private builders. Each builder fills a WidgetCourseDialog's arguments with button, title and
 * body text and an image resource Uri. It then attaches a sure-click listener that dismisses the
 * dialog and opens the home screen, and shows the dialog. Both builders share one
 * widgetCourseDialog field, so a dialog already showing from either path blocks a new one.
 */
package com.raldador.cutepet.ui.widget

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.utils.DeviceUtil
import com.raldador.cutepet.widget.WidgetCourseDialog
import java.lang.ref.WeakReference

abstract class BaseWidgetSetActivity<VB : ViewBinding, VM : ViewModel> :
    BaseVMActivity<VB, VM>() {
    /**
     * Weak reference shared by both builders; once its target is gone, the isShowing guards treat
     * it as absent and build a fresh dialog.
     */
    private var widgetCourseDialog: WeakReference<WidgetCourseDialog>? = null

    fun showCourseDialog() {
        // The checks run in order, and a device that matches none of the four shows no dialog at
        // all.
        if (DeviceUtil.isXiaomi() || DeviceUtil.isRedmi()) {
            showCourseXiaomi()
        } else if (DeviceUtil.isVivo() || DeviceUtil.isIqoo()) {
            showCourseVivo()
        }
    }

    /**
     * 小米小组件说明
     */
    private fun showCourseXiaomi() {
        // Returning early while a dialog is visible keeps repeated taps from stacking copies.
        widgetCourseDialog?.get()?.let {
            if (it.isShowing)
                return
        }
        val dialog = WidgetCourseDialog()

        dialog.arguments = Bundle().apply {
            putString("sureText", "前往授权")
            putString("titleText", "需要“桌面快捷方式”权限")
            putString(
                "content",
                "一键添加组件到桌面需要“桌面快捷方式”权限，请前往系统权限设置界面进行授权"
            )
            val uri =
                Uri.parse("android.resource://${packageName}/${R.drawable.bg_widget_course_xiaomi}")
            putParcelable("uri", uri)
        }
        dialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                widgetCourseDialog?.get()?.dismiss()
                // ACTION_MAIN with CATEGORY_HOME resolves to the launcher's home screen, where the
                // user finishes adding the widget.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(homeIntent)
            }
        }
        // The field is set before show, so the listener's dismiss and the next guard both see this
        // dialog.
        widgetCourseDialog = WeakReference(dialog)
        widgetCourseDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * vivo小组件说明
     */
    private fun showCourseVivo() {
        // This guard reads the same field as the other builder, so it also blocks on a dialog
        // opened by that path.
        widgetCourseDialog?.get()?.let {
            if (it.isShowing)
                return
        }
        val dialog = WidgetCourseDialog()

        dialog.arguments = Bundle().apply {
            putString("sureText", "知道了，去添加")
            putString("titleText", "如何添加小组件到桌面")
            putString(
                "content",
                "长按桌面或双指操作，选择“添加小组件”，并找到“${getString(R.string.app_name)}”"
            )
            val uri =
                Uri.parse("android.resource://${packageName}/${R.drawable.bg_widget_course_vivo}")
            putParcelable("uri", uri)
        }
        dialog.listener = object : WidgetCourseDialog.ClickListener {
            override fun clickSure() {
                widgetCourseDialog?.get()?.dismiss()
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(homeIntent)
            }
        }
        widgetCourseDialog = WeakReference(dialog)
        widgetCourseDialog?.get()?.show(supportFragmentManager)
    }
}
