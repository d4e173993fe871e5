/*
 * Collects a pet name in a dialog and posts it through EventBus. It works like the add-friend
 * dialog. initViews wires close, confirm and a keyboard listener that shifts the input panel.
 * confirm builds JSON with the name, the CREATE_PET type and the extra, posts a CocosEventBus
 * event of type 8, then dismisses. AppBackTrack.refreshTrackParam gets "1" when the views are set
 * up and "2" on a successful confirm.
 */
package com.raldador.cutepet.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.raldador.cutepet.databinding.DialogCreatePetBinding
import com.raldador.cutepet.event.AppBackTrack
import com.raldador.cutepet.ui.dialog.abs.AbsDialog
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.SoftKeyboardStateUtils
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.utils.Utils
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CreatePetDialog(activity: Activity) : AbsDialog<DialogCreatePetBinding>(activity) {
    private var mExtra: String? = null

    fun setExtra(extra: String?) {
        mExtra = extra
    }

    override fun initViews() {
        AppBackTrack.refreshTrackParam("1")
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener { confirm() }

        SoftKeyboardStateUtils(activity, binding.root)
            .addSoftKeyboardStateListener(object : SoftKeyboardStateUtils.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    LogUtil.d(str = "onSoftKeyboardOpened:$keyboardHeightInPx")
                    val params = binding.layout.layoutParams as ConstraintLayout.LayoutParams
                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    //px算法
                    val bottomMargin = keyboardHeightInPx - (metrics.heightPixels / 2 - Utils.dp2px(90f))
                    params.bottomMargin = 2 * bottomMargin
                    binding.layout.layoutParams = params
                }

                override fun onSoftKeyboardClosed() {
                    LogUtil.d(str = "onSoftKeyboardOpened:onSoftKeyboardClosed")
                    val params = binding.layout.layoutParams as ConstraintLayout.LayoutParams
                    val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    // Clearing the margin undoes the shift made when the keyboard opened.
                    params.bottomMargin = 0
                    binding.layout.layoutParams = params
                }
            })
    }

    fun setupDefPetName(content: String?) {
        // A null or empty default leaves the field untouched, unlike
        // AddFriendDialog.setInputContent, which clears it.
        if (!TextUtils.isEmpty(content)) {
            binding.etNickName.setText(content)
        }
    }

    private fun confirm() {
        val nickName = binding.etNickName.text.toString()
        // Empty input only shows a toast and keeps the dialog open, with no tracking call and no
        // event.
        if (nickName.isEmpty()) {
            ToastUtils.show("输入不可为空哦~")
        } else {
            // Runs only after the name passes the empty check, so a refused confirm is not
            // tracked.
            AppBackTrack.refreshTrackParam("2")
            var json = ""
            try {
                val jsonObject = JSONObject()
                jsonObject.put("content", nickName)
                jsonObject.put("type", DialogType.CREATE_PET.type)
                jsonObject.put("extra", mExtra)
                json = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null mExtra is left out of the JSON, and a failed build still posts an empty
            // payload.
            EventBus.getDefault().post(CocosEventBus().apply { this.type = 8;dlgData = json })
            dismiss()
        }
    }
}
