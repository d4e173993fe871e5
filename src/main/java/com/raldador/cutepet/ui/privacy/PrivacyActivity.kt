/*
 * Presents the privacy consent dialog and routes the user's choice. initCreate styles the window,
 * builds the clickable agreement text, caps the scroll height on short screens and wires both
 * buttons. Agreeing caches consent, logs a timed track event and requests config. Based on the
 * cached ExamineRule, it then either calls finishAgreed directly or hides the dialog content and
 * shows ID verification first. Denying logs the event and hands over to PrivacyUtil's repeat
 * dialog. finishAgreed is the shared exit: it initializes analytics and ads, runs
 * PrivacyUtil.agree and posts a type 10 event.
 */
package com.raldador.cutepet.ui.privacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.DialogPrivacyBinding
import com.raldador.cutepet.event.BizEvent
import com.raldador.cutepet.event.EventTrackName
import com.raldador.cutepet.ui.WebComActivity
import com.raldador.cutepet.ui.login.LoginHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.utils.ChannelUtil
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.utils.ScreenUtils
import com.raldador.cutepet.utils.Utils
import com.raldador.cutepet.bean.ExamineRule
import com.raldador.cutepet.widget.MyClickSpan
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import com.alririo.desktopdog.utils.IdVerifyUtils
import com.alririo.desktopdog.utils.OnConfirmListener
import org.greenrobot.eventbus.EventBus

class PrivacyActivity : BaseActivity() {

    internal lateinit var binding: DialogPrivacyBinding
    private var isNotifyCocos = false
    /**
     * Set in getContentView, when the page is built; sendTrackEvent measures the stay time from
     * this moment.
     */
    private var createPageTime = 0L
    override fun getContentView(): View {
        createPageTime = System.currentTimeMillis()
        binding = DialogPrivacyBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun resetTextHeight() {
        val screenHeight = ScreenUtils.getScreenHeight(this)
        // Screens under 1800 px get a scroll view capped at 200dp so the buttons stay visible.
        if (screenHeight < 1800) {
            binding.scrollView.layoutParams.height = Utils.dp2px(200f)
        }
    }

    override fun initCreate() {
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)
        isNotifyCocos = intent.getBooleanExtra("notifyCocos", false)
        // Transparent, full-width dialog-style window
        val window = window
        val drawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(drawable)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        initPrivacyClick()

        resetTextHeight()

        binding.btnAgree.setOnClickListener {
            // Agreement is cached before the config request. The failure callback also calls
            // finishAgreed, so a failed request never blocks agreeing.
            PrivacyUtil.saveCacheAgree()
            sendTrackEvent(true)
            LoginHelper.requestConfig(this@PrivacyActivity, {
                val config = Configs.instance.decodeParcelable("examineRule", ExamineRule::class.java)
                val channel = ChannelUtil.getChannel()
                val versionName = Configs.instance.decodeString("versionName")
                // Verification is shown only when all four checks pass: a cached rule exists,
                // showIdVerify is 1, its channel list contains the current channel, and its
                // version list contains the cached versionName. A null list fails its check.
                if (config != null && config.showIdVerify == 1 && (config.channels?.contains(channel) == true) &&
                    (config.versions?.contains(versionName) == true)){
                    // Hiding the container lets the verification UI take its place, while the
                    // activity stays open until onConfirm reports a result.
                    binding.container.visibility = View.GONE
                    IdVerifyUtils.showIdVerify(this, object: OnConfirmListener {
                        override fun onConfirm(result: Int) {
                            when(result) {
                                // Result 0 continues exactly like agreeing without verification.
                                // Result 1 closes every screen and posts a type 100 event.
                                0 -> {
                                    finishAgreed()
                                }
                                1 -> {
                                    finishAllActivity()
                                    val cocosEventBus =
                                        CocosEventBus().apply {
                                            type = 100
                                        }
                                    EventBus.getDefault().post(cocosEventBus)
                                }
                            }
                        }
                    })
                } else {
                    finishAgreed()
                }
            }, {
                finishAgreed()
            })
        }
        binding.btnDeny.setOnClickListener {
            sendTrackEvent(false)
            // Opened by the game, the final refusal tells it to close (type 100).
            if (isNotifyCocos) PrivacyUtil.disAgree = { EventBus.getDefault().post(CocosEventBus().apply { type = 100 }) }
            PrivacyUtil.showAgainDialog(this@PrivacyActivity, false)
            // This dialog closes right away, so any further choice is made in the dialog from
            // showAgainDialog.
            finish()
        }
    }

    internal fun finishAgreed() {
        // finish only schedules the close, so the steps below still run within this call.
        finish()
        UMengHelper.initUMENGAndAD()
        // agree is nullable and is skipped when no callback has been set.
        PrivacyUtil.agree?.invoke()
        val event = CocosEventBus().apply {
            type = 10
        }
        EventBus.getDefault().post(event)
    }

    private fun initPrivacyClick() {
        val appName = getString(R.string.app_name)
        val text = getString(R.string.privacy_notice)
        val spannableString =
            SpannableString(text)
        // Link ranges inside R.string.privacy_notice
        val appPrivacyStart = appName.length * 2 + 42
        val appPrivacyEnd = appName.length * 3 + 48
        val userProtocolStart = 61
        val userProtocolEnd = 67
        // Both spans use the same colour and flag, and each opens WebComActivity with its own
        // title and page.
        spannableString.setSpan(object :
            MyClickSpan(ContextCompat.getColor(this, R.color.color_text_brown5C), true) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                val title =
                    appName + "隐私协议"
                val url = "https://cdn.example/ftp/XXMZYS/xdmc-ys.html"
                startWebComActivity(title, url)
            }
        }, appPrivacyStart, appPrivacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            object : MyClickSpan(ContextCompat.getColor(this, R.color.color_text_brown5C), true) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    startWebComActivity(
                        "用户协议",
                        "https://cdn.example/ftp/XXMZYS/ydmc-yhxy.htm"
                    )
                }
            },
            userProtocolStart,
            userProtocolEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.setHintTextColor(Color.TRANSPARENT)
        binding.tvContent.text = spannableString
    }

    private fun startWebComActivity(title: String, url: String) {
        WebComActivity.start(this@PrivacyActivity, title, url)
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.dialog_center_narrow, R.anim.dialog_center_enlarge)
    }

    companion object {
        /**
         * notifyCocos defaults to false, and a null context returns without launching anything.
         */
        fun start(context: Context?, notifyCocos: Boolean = false) {
            context ?: return
            Intent(context, PrivacyActivity::class.java).also {
                it.putExtra("notifyCocos", notifyCocos)
                context.startActivity(it)
            }
        }
    }

    private fun sendTrackEvent(agree: Boolean) {
        // Elapsed time is bucketed: under 3000 ms reports "3", anything longer reports "5". For
        // example, a tap after 2500 ms gives "3" and a tap after 4000 ms gives "5".
        val time = System.currentTimeMillis() - createPageTime

        // click_type is chosen by the agree flag, so both buttons send the same event name.
        val trackEvent = mutableMapOf(
            "click_type" to if (agree) "同意" else "不同意",
            "stay_time" to if (time < 3000) "3" else "5"
        )

        BizEvent.send(
            EventTrackName.PrivacyClick,
            trackEvent
        )
    }

}
