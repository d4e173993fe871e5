/*
 * Shows a one-field dialog reused for three modes (naming a house, renaming it, or joining a
 * friend's by code), chosen by the type passed to setupViewsByType. Call setupViewsByType and
 * setExtra before the user confirms, because confirm reads type, isNotifyCocos, the callback and
 * mExtra from those calls. Confirming needs the cached privacy agreement and a non-empty input.
 * The input then goes out in one of two ways: as JSON with type and extra on the EventBus as a
 * CocosEventBus message, or as the raw name to the callback. A soft-keyboard listener shifts the
 * layout while the keyboard is open.
 */
package com.raldador.cutepet.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogHouseBinding
import com.raldador.cutepet.event.AppBackTrack
import com.raldador.cutepet.ui.dialog.abs.AbsDialog
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.utils.SoftKeyboardStateUtils
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.utils.Utils
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HouseDialog(activity: Activity) : AbsDialog<DialogHouseBinding>(activity) {

    /**
     * Used only to prefill the input field, and only when it is non-empty.
     */
    var content: String? = null
    /**
     * Compared with DialogType type strings; the default empty value matches none, so the texts
     * keep their layout defaults.
     */
    var type: String = ""
    /**
     * Selects the delivery path in confirm: EventBus when true, callback when false.
     */
    private var isNotifyCocos = true
    /**
     * Receives only the raw input text, never the JSON.
     */
    private var mCallback: ((String) -> Unit)? = null
    /**
     * Sent as "extra" in the JSON; org.json drops a key whose put value is null, so a null extra
     * leaves it out.
     */
    private var mExtra: String? = null

    fun setExtra(extra: String?) {
        mExtra = extra
    }

    /**
     * Stores every argument even when type matches no branch; only CREATE_HOUSE_NAME refreshes the
     * tracking parameter here.
     */
    fun setupViewsByType(content:String?,type:String,isNotifyCocos:Boolean=true,callback: ((String) -> Unit)? =null) {
        this.content = content
        this.type = type
        this.isNotifyCocos = isNotifyCocos
        this.mCallback=callback
        if (type == DialogType.CREATE_HOUSE_NAME.type) {
            AppBackTrack.refreshTrackParam("3")
            binding.tvTip.text = "给小窝取个名字吧~"
            binding.etNickName.hint = "小窝名称"
            binding.btnConfirm.setImageResource(R.drawable.btn_green_confirm_big)
        } else if (type == DialogType.UPDATE_HOUSE_NAME.type) {
            binding.tvTip.text = "修改小窝名称"
            binding.etNickName.hint = "小窝名称"
            binding.btnConfirm.setImageResource(R.drawable.btn_green_confirm_big)
        }else if (type == DialogType.ADD_HOUSE.type) {
            binding.tvTip.text = "申请加入好友小窝"
            binding.etNickName.hint = "**输入好友小窝码**"
            binding.btnConfirm.setImageResource(R.drawable.btn_green_join_big)
        }
        // A null or empty content leaves the field's current text in place.
        if (!TextUtils.isEmpty(content)) {
            binding.etNickName.setText(content)
        }
    }
    override fun initViews() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Without the cached agreement, confirm never runs: the privacy dialog opens and this
            // dialog closes, discarding the input.
            if (PrivacyUtil.isCacheAgree()) {
                confirm()
            }else{
                PrivacyUtil.showDialog(activity)
                dismiss()
            }
        }

        //键盘弹起监听
        val rootView = binding.root
        val softKeyboardStateUtils = SoftKeyboardStateUtils(activity, rootView)
        softKeyboardStateUtils.addSoftKeyboardStateListener(object :
            SoftKeyboardStateUtils.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                LogUtil.d(str = "onSoftKeyboardOpened:$keyboardHeightInPx")
                val layoutParams =
                    binding.layout.layoutParams as ConstraintLayout.LayoutParams
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(outMetrics)
                // Example: if dp2px(90f) returns 270, a 2000px-tall screen and an 800px keyboard
                // give 800 - (1000 - 270) = 70, which the next line doubles to 140.
                layoutParams.bottomMargin =
                    keyboardHeightInPx - (outMetrics.heightPixels / 2 - Utils.dp2px(90f))
                layoutParams.bottomMargin *= 2
                binding.layout.layoutParams = layoutParams
            }

            override fun onSoftKeyboardClosed() {
                LogUtil.d(str = "onSoftKeyboardOpened:onSoftKeyboardClosed")
                val layoutParams =
                    binding.layout.layoutParams as ConstraintLayout.LayoutParams
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(outMetrics)
                // Zero returns the layout to its resting position after the keyboard closes.
                layoutParams.bottomMargin =  0
                binding.layout.layoutParams = layoutParams
            }
        })
    }

    fun confirm() {
        val name = binding.etNickName.text.toString()
        // Only an empty string is rejected; input made only of spaces passes.
        if (name.isEmpty()){
            ToastUtils.show("输入不可为空")
            return
        }
        if(type == DialogType.CREATE_HOUSE_NAME.type){
            AppBackTrack.refreshTrackParam("4")
        }

        val jsonObject = JSONObject()
        var json =""
        // If a put throws, json stays empty and that empty string is still posted below.
        try {
            jsonObject.put("content", name)
            jsonObject.put("type", type)
            jsonObject.put("extra", mExtra)
            json = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isNotifyCocos) {
            val msg= CocosEventBus()
            msg.type= 8
            msg.dlgData=json
            EventBus.getDefault().post(msg)
        }else{
            this.mCallback?.invoke(name)
        }
        // Dismisses on both delivery paths, after the message or callback has gone out.
        dismiss()
    }

}
