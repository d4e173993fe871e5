/*
 * Shows a full-width, dialog-styled screen that asks again after the user declines the privacy
 * policy, in one of two stages picked by the isFinalDlg extra passed through start. In the second
 * stage, refusing opens a new instance of this screen in final mode through
 * PrivacyUtil.showAgainDialog and closes the current one. In the final stage, refusing calls the
 * PrivacyUtil.disAgree callback. In either stage, agreeing calls PrivacyUtil.showDialog and closes
 * this screen.
 */
package com.raldador.cutepet.ui.privacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.DialogPrivacyAgainBinding
import com.raldador.cutepet.utils.PrivacyUtil

/**
 * 拒绝隐私政策后再次确认的弹窗
 */
class PrivacyAgainActivity : BaseActivity() {

    private var isFinalDlg = false
    private lateinit var binding: DialogPrivacyAgainBinding

    companion object {
        fun start(context: Context?, isFinalDlg: Boolean) {
            // A null context starts nothing and reports nothing.
            if (context == null) return
            val intent = Intent(context, PrivacyAgainActivity::class.java)
            intent.putExtra("isFinalDlg", isFinalDlg)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        binding = DialogPrivacyAgainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)

        val window = window
        // A transparent window background and zero decor padding leave only the inflated layout
        // visible, so it can draw its own dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0);
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // A missing extra or a null intent falls back to false, which gives the second-stage text
        // and actions.
        isFinalDlg = intent?.getBooleanExtra("isFinalDlg", false) ?: false
        if (isFinalDlg) {
            initViewFinal()
        } else {
            initViewSecond()
        }
        binding.btnAgree.setOnClickListener {
            PrivacyUtil.showDialog(this)
            finish()
        }
    }

    private fun initViewSecond() {
        binding.tvContent.setText(R.string.privacy_notice1)
        binding.btnDeny.setText(R.string.still_disagree)
        binding.btnDeny.setOnClickListener {
            // Passing true opens the next screen in final mode, and finishing here keeps only one
            // confirmation on screen at a time.
            PrivacyUtil.showAgainDialog(this, true)
            finish()
        }
    }

    private fun initViewFinal() {
        binding.tvContent.setText(R.string.privacy_notice2)
        binding.btnDeny.setText(R.string.still_disagree1)
        binding.btnDeny.setOnClickListener {
            // disAgree is nullable, so if no callback is set the tap only closes the screen.
            PrivacyUtil.disAgree?.invoke()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the exit animation as the screen is torn down, with the two animations in the
        // opposite order from the opening call.
        overridePendingTransition(R.anim.dialog_center_narrow, R.anim.dialog_center_enlarge)
    }
}
