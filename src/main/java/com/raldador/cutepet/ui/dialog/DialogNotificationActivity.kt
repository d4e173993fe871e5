/*
 * Activity that asks the user to turn on notifications and, on confirm, opens the system
 * notification settings for this app. Tapping the container closes it with no other action. The
 * confirm button opens settings and then finishes.
 */
package com.raldador.cutepet.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.ActivityDialogNotificationBinding

/**
 * 通知提示dialog
 */
class DialogNotificationActivity : BaseActivity() {
    private lateinit var binding: ActivityDialogNotificationBinding

    companion object {
        fun start(context: Context?) {
            // A null context makes start do nothing.
            if (context == null) {
                return
            }
            val intent = Intent(context, DialogNotificationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        binding = ActivityDialogNotificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        binding.clContainer.setOnClickListener {
            this@DialogNotificationActivity.finish()
        }

        binding.btnConfirm.setOnClickListener {
            confirm()
            // finish runs right after the settings screen is launched, so returning from settings
            // does not land on this prompt again.
            this@DialogNotificationActivity.finish()
        }
    }

    private fun confirm() {
        val intent = Intent()
        // API 26 and up use the public action with EXTRA_APP_PACKAGE. Older releases use the raw
        // action string with app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            // android 8.0以下
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val detailsIntent = Intent()
            detailsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            detailsIntent.data = uri
            startActivity(detailsIntent)
        }
    }
}
