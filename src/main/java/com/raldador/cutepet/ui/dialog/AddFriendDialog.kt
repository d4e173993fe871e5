/*
 * Shows a nickname input dialog for adding a friend and posts the text through EventBus. initViews
 * wires the close and confirm buttons and a soft-keyboard listener that lifts the input panel by
 * changing its bottom margin. confirm packs the text, the ADD_FRIEND type and the extra string
 * into JSON, posts it as a CocosEventBus event of type 8, then dismisses.
 */
package com.raldador.cutepet.ui.dialog

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.raldador.cutepet.databinding.DialogAddFriendBinding
import com.raldador.cutepet.ui.dialog.abs.AbsDialog
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.SoftKeyboardStateUtils
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.utils.Utils
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @Description: 添加好友的弹窗
 */
class AddFriendDialog(activity: Activity) : AbsDialog<DialogAddFriendBinding>(activity) {
    var title: String? = null
    var content: String? = null
    /**
     * Opaque value returned unchanged in the "extra" field of the confirm JSON.
     */
    private var mExtra: String? = null

    fun setExtra(extra: String?) {
        mExtra = extra
    }

    fun setInputContent(content: String?) {
        this.content = content
        // A null argument clears the field instead of keeping earlier text.
        binding.etNickName.setText(if (content == null) "" else content)
    }

    fun setTitleContent(title: String?) {
        this.title = title
        // A null title keeps whatever tip text the view already shows.
        if (title != null) {
            binding.tvTip.text = title
        }
    }

    override fun initViews() {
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
                    // Resetting to 0 puts the panel back where the layout placed it.
                    params.bottomMargin = 0
                    binding.layout.layoutParams = params
                }
            })
    }

    private fun confirm() {
        val nickName = binding.etNickName.text.toString()
        // Only a zero-length string is refused, so whitespace-only names pass.
        if (nickName.isEmpty()) {
            ToastUtils.show("输入不可为空哦~")
        } else {
            var json = ""
            try {
                val jsonObject = JSONObject()
                jsonObject.put("content", nickName)
                jsonObject.put("type", DialogType.ADD_FRIEND.type)
                // org.json drops the key when mExtra is null, so the field is then absent rather
                // than null.
                jsonObject.put("extra", mExtra)
                json = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If building the JSON failed, json is still "" and the event is still posted before
            // the dialog closes.
            EventBus.getDefault().post(CocosEventBus().apply { this.type = 8;dlgData = json })
            dismiss()
        }
    }
}
