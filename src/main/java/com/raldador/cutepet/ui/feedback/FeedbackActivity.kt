/*
 * Feedback screen: it collects a description and contact text, caps the description at limit
 * characters with a live counter, and submits both together with LocalConfig data through
 * FeedBackVM. initLiveData subscribes to the view model. A success toast closes the screen, and
 * errors not claimed by LoginHelper.specialErrorCheck appear as toasts. A separate button opens a
 * WeChat customer service chat when the installed app supports it.
 */
package com.raldador.cutepet.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.bean.LocalConfig
import com.raldador.cutepet.databinding.ActivityFeedbackBinding
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.utils.ToastUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class FeedbackActivity : BaseVMActivity<ActivityFeedbackBinding, FeedBackVM>() {

    val limit = 300
    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "意见反馈"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.submitText.setOnClickListener {
            clickOperate()
            val configJson = LocalConfig.getLocalConfig(this)
            // Both fields are passed as strings, so an empty phone field is sent as an empty
            // contact rather than omitted.
            vm.submit(configJson ,binding.contentEdit.text.toString(), binding.phoneEdit.text.toString())
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = binding.contentEdit.text.toString().length
                if (length > limit) {
                    showSnackBar(TOAST_TYPE_WARNING, "字太多记不住啦~", null)
                    // Deleting here fires afterTextChanged again with a length of exactly limit,
                    // which takes the else branch; pasting 305 characters leaves 300 and shows
                    // 300/300.
                    s?.delete(limit, length)
                    binding.tvLimit300.text = "$limit/$limit"
                } else {
                    binding.tvLimit300.text = "$length/$limit"
                }
            }
        })

        binding.customerServiceText.setOnClickListener {
            customerService()
        }
        initLiveData()
    }

    /**
     * 唤起微信客服
     */
    private fun customerService() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        // Minimum WeChat SDK level supporting the customer service chat
        if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "CORP_ID_PLACEHOLDER"
            req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
            api.sendReq(req)
        } else {
            ToastUtils.show("当前微信版本不支持客服功能")
        }
    }


    private fun initLiveData() {

        vm.errorLD.observe(this) {
            // Errors for which specialErrorCheck returns true are left to that helper and get no
            // toast here.
            if (!LoginHelper.specialErrorCheck(it.code, it.message)) {
                ToastUtils.show(it.message)
            }
        }
        vm.successLD.observe(this) {
            ToastUtils.show("提交成功")
            finish()
        }
    }
}
