/*
 * Shows four push-notification switches whose starting states come from LoginCache. Each toggle
 * writes the new state to the cache, persists it, and asks PushSettingVM to upload it. If the
 * upload fails, restore flips the switch back. While restoring is set, the listener rewrites the
 * cache and skips a second upload. Debug builds also show a device token that can be copied and a
 * stored timestamp value.
 */
package com.raldador.cutepet.ui.pushsetting

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.CompoundButton
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.databinding.ActivityPushSettingBinding
import com.raldador.cutepet.ui.debug.DebugHelper
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.ToastUtils

class PushSettingActivity : BaseVMActivity<ActivityPushSettingBinding, PushSettingVM>() {
    // True while a switch is set back after a failed save, so the old state is not uploaded again.
    private var restoring = false

    override fun initViews() {
        binding.layoutTitle.titleText.text = "推送设置"
        binding.layoutTitle.rightText.visibility = View.GONE
        // The switches are set before any listener is attached, so loading the cached states does
        // not trigger an upload.
        binding.friendSwitch.isChecked = LoginCache.getFriendPushState()
        binding.joinSwitch.isChecked = LoginCache.getJoinPushState()
        binding.stateSwitch.isChecked = LoginCache.getStatusPushState()
        binding.feedSwitch.isChecked = LoginCache.getCarePushState()
        binding.layoutTitle.backImg.setOnClickListener { finish() }
        // Each toggle updates the cache, persists it with saveSelf, then uploads all four states
        // together rather than just the changed one. A failed upload sets the switch back, and its
        // listener puts the old state back into the cache.
        binding.friendSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            LoginCache.setFriendPushState(isChecked)
            LoginCache.saveSelf()
            // For example, turning the friend switch on caches and saves true and then uploads. If
            // the upload fails, restore(switch, false) fires this listener again with false, which
            // caches and saves false but skips the upload.
            if (!restoring) vm.savePushSetting { restore(compoundButton, !isChecked) }
        }
        binding.joinSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            LoginCache.setJoinPushState(isChecked)
            LoginCache.saveSelf()
            if (!restoring) vm.savePushSetting { restore(compoundButton, !isChecked) }
        }
        binding.stateSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            LoginCache.setStatusPushState(isChecked)
            LoginCache.saveSelf()
            if (!restoring) vm.savePushSetting { restore(compoundButton, !isChecked) }
        }
        binding.feedSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            LoginCache.setCarePushState(isChecked)
            LoginCache.saveSelf()
            if (!restoring) vm.savePushSetting { restore(compoundButton, !isChecked) }
        }
        if (DebugHelper.isDebug()) {
            val deviceToken = Configs.instance.decodeString("deviceToken")
            binding.deviceToken.setText(deviceToken)
            // A long press copies the token to the clipboard, and returning true consumes the
            // event so no normal click follows.
            binding.deviceToken.setOnLongClickListener {
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val stringClip = ClipData.newPlainText(null, deviceToken)
                clipboardManager.setPrimaryClip(stringClip)
                ToastUtils.show("deviceToken已复制")
                true
            }
            // Shows the long stored under "user_ad_type_time", or -1 when that key has no value.
            binding.umid.setText(
                java.lang.String.valueOf(
                    Configs.instance.decodeLong("user_ad_type_time", -1)
                )
            )
        } else {
            binding.deviceToken.visibility = View.GONE
        }
        initLiveData()
    }

    private fun initLiveData() {}

    private fun restore(switch: CompoundButton?, isOn: Boolean) {
        // Setting isChecked calls the change listener synchronously, so the flag has to be up
        // before the setter and cleared right after. A null switch leaves everything unchanged.
        restoring = true
        switch?.isChecked = isOn
        restoring = false
    }
}
