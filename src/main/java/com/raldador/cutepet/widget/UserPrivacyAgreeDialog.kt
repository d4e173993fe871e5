/*
 * Shows a centered dialog asking the user to accept the user agreement and privacy policy, with
 * two ranges of the prompt text made tappable so each document opens in WebComActivity. The base
 * fragment inflates the view through getInflate, and init then sets the window gravity and
 * animation before wiring the views. Accepting runs onClickListener and then dismisses. Denying
 * only dismisses, so the caller learns of a refusal only because the callback never fires.
 */
package com.raldador.cutepet.widget

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogAgreeUserPolicyBinding
import com.raldador.cutepet.ui.WebComActivity

class UserPrivacyAgreeDialog(val activity: Activity) :
    BaseDialogFragment<DialogAgreeUserPolicyBinding>() {

    /**
     * The caller sets this before the dialog is shown. It is invoked only on accept and is skipped
     * without error when null.
     */
    var onClickListener: (() -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> DialogAgreeUserPolicyBinding {
        return DialogAgreeUserPolicyBinding::inflate
    }

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        initViews()
    }

    private fun initViews() {
        initPrivacyClick()

        binding.btnAccept.setOnClickListener {
            onClickListener?.invoke()
            dismiss()
        }

        binding.btnDeny.setOnClickListener {
            dismiss()
        }
    }


    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }

    private fun initPrivacyClick() {
        // The spans use fixed character offsets, so the string resource must keep the two link
        // words at [4, 8) and [9, 13). Otherwise the wrong text is marked, and setSpan throws
        // IndexOutOfBoundsException if the string is shorter than 13 characters.
        var spannableString = SpannableString(getString(R.string.privacy_policy_agree))
        spannableString.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(activity, R.color.color_text_brown72),
                true,
                textSize = 16f
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    //用户协议
                    WebComActivity.start(
                        activity,
                        "用户协议",
                        "https://cdn.example/ftp/XXMZYS/ydmc-yhxy.htm"
                    )
                }
            }, 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            object : MyClickSpan(
                ContextCompat.getColor(activity, R.color.color_text_brown72),
                true,
                textSize = 16f
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    //隐私协议
                    WebComActivity.start(
                        activity,
                        "隐私协议",
                        "https://cdn.example/ftp/XXMZYS/xdmc-ys.html"
                    )
                }
            }, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes taps on the text to the spans' onClick. Without it the links
        // would still be drawn but would not respond.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.setHintTextColor(Color.TRANSPARENT)
        binding.privacyText.text = spannableString
    }


}
