/*
 * Hosts the login screen: WeChat or QQ login through the view model starts only once the privacy
 * checkbox is ticked, or after the user agrees in a dialog. The screen then closes on the view
 * model's login LiveData or shows its errors. Launch extras from start() are read in initViews
 * into allowClose and isNoLoginShow, which control back-button closing and the skip link. WeChat
 * results arriving as new intents store the auth code in Configs and call vm.reqLogin(1), while QQ
 * results go from onActivityResult into the Tencent SDK with the view model's listener. Two
 * clickable spans in the agreement text open the terms and privacy pages in WebComActivity.
 */
package com.raldador.cutepet.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.bean.LoginInfo
import com.raldador.cutepet.databinding.ActivityLoginBinding
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.widget.MyClickSpan
import com.raldador.cutepet.widget.UserPrivacyAgreeDialog
import com.raldador.cutepet.ui.WebComActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.tauth.Tencent
import java.lang.ref.WeakReference

class LoginActivity : BaseVMActivity<ActivityLoginBinding, LoginVM>() {

    /**
     * When false, a back press does nothing, so the screen can only be left by logging in or
     * through the skip link.
     */
    private var allowClose = true
    /**
     * When false, initViews hides the skip link tvNoLogin.
     */
    private var isNoLoginShow = true

    /**
     * Held weakly so this field does not keep a dismissed dialog alive; it is only used to tell
     * whether a dialog is already showing.
     */
    private var mPrivacyDialog: WeakReference<UserPrivacyAgreeDialog>? = null

    /**
     * WeChat auth results come back here as a new intent. Only a success (ERR_OK) without a
     * "code" extra is ignored; a cancel, a refusal or an error, which carry no code, show a toast.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent leaves errCode null, which falls to the else branch and shows the generic
        // error toast.
        val errCode: Int? = intent?.getIntExtra("err_code", -3)
        val authCode: String? = intent?.getStringExtra("code")

        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (authCode.isNullOrEmpty()) return
                //用户同意
                Configs.getInstance().encode("code", authCode)
                vm.reqLogin(1)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                //用户取消
                ToastUtils.show("取消登录")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                //认证被否决
                ToastUtils.show("登录失败")
            }
            else -> ToastUtils.show("登录异常")
        }
    }

    /**
     * Super is not called, so with allowClose false a back press is swallowed entirely.
     */
    override fun onBackPressed() {
        //根据 allowClose 判断是否允许返回界面
        if (allowClose) {
            finish()
        }
    }

    override fun initViews() {

        allowClose = intent.getBooleanExtra("allowClose", true)
        isNoLoginShow = intent.getBooleanExtra("isNoLoginShow", true)

        initPrivacyClick()
        if (!isNoLoginShow) {
            binding.tvNoLogin.visibility = View.GONE
        }

        binding.tvNoLogin.setOnClickListener {
            finish()
        }
        binding.privacySelectImg.setOnClickListener {
            clickOperate()
            // The selected state is the agreement flag that both login buttons check.
            binding.privacySelectImg.isSelected = !binding.privacySelectImg.isSelected

        }

        binding.btnWx.setOnClickListener {
            if (!binding.privacySelectImg.isSelected) {
                //没有勾选的
                showPrivacyAgreeDialog {
                    binding.privacySelectImg.isSelected = true
                    vm.wxLogin(this, "LoginActivity")
                }
            } else {
                //已经勾选了
                vm.wxLogin(this, "LoginActivity")
            }

        }
        binding.btnQq.setOnClickListener {
            if (!binding.privacySelectImg.isSelected) {
                //没有勾选的
                showPrivacyAgreeDialog {
                    binding.privacySelectImg.isSelected = true
                    vm.qqLogin(this)
                }
            } else {
                //已经勾选了
                vm.qqLogin(this)
            }
        }

        initLiveData()
    }

    private fun showPrivacyAgreeDialog(clickListener: (() -> Unit)) {
        // If an earlier dialog is still showing, return early so repeated taps don't stack
        // dialogs.
        mPrivacyDialog?.get().apply {
            if (this != null && this.isShowing) {
                return
            }
        }
        mPrivacyDialog =
            WeakReference<UserPrivacyAgreeDialog>(UserPrivacyAgreeDialog(this).apply {
                onClickListener = clickListener
            })
        mPrivacyDialog?.get()?.show(supportFragmentManager)
    }

    private fun initLiveData() {
        vm.loginLD.observe(this) {
            ToastUtils.show("登录成功")
            finish()
        }
        vm.errorLD.observe(this) {
            // When specialErrorCheck returns true, the toast is suppressed.
            if (!LoginHelper.specialErrorCheck(it.code, it.message)) {
                ToastUtils.show(it.message)
            }
        }
    }

    private fun initPrivacyClick() {
        val style = SpannableString(getString(R.string.privacy_policy_simple))

        // The offsets are character positions in the privacy_policy_simple string: [7,11) for the
        // terms link and [12,16) for the privacy link. Editing that text or its translations needs
        // these updated, or the links cover the wrong characters, and setSpan throws if the string
        // is shorter than 16.
        style.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_grey_757
                ), true, textSize = 12F
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)

                    WebComActivity.start(this@LoginActivity, "用户协议",
                        "https://cdn.example/terms.htm")
                }
            },
            7, 11,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_grey_757
                ), true, textSize = 12F
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    WebComActivity.start(this@LoginActivity,
                        "隐私协议",
                        "https://cdn.example/privacy.html")
                }
            },
            12, 16,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass touches to the click spans.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.setHintTextColor(Color.TRANSPARENT)
        binding.privacyText.text = style

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the QQ login result to the Tencent SDK, which reports it to vm.qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, vm.qqListener)
    }

    companion object {
        fun start(context: Context?, allowClose: Boolean? = true, isNoLoginShow: Boolean = true) {
            // A null context makes start a no-op.
            context ?: return
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("allowClose", allowClose)
            intent.putExtra("isNoLoginShow", isNoLoginShow)
            context.startActivity(intent)
        }
    }

}
