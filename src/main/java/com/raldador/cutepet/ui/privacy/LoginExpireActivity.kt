/*
 * Shows a dialog-styled screen telling the user their login has lapsed, with the cached nickname
 * and avatar, and offers a relogin button. initCreate styles the window, reads the optional title
 * extra and registers the LoginVM observers before the button can call vm.reqLogin(0). A
 * successful login shows a toast and closes the screen. An error shows its message, closes the
 * screen and opens LoginActivity with both flags false. Callers launch it through start, which
 * does nothing for a null context.
 */
package com.raldador.cutepet.ui.privacy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.raldador.cutepet.R
import com.raldador.cutepet.base.BaseActivity
import com.raldador.cutepet.databinding.LayoutLoginExpireBinding
import com.raldador.cutepet.ui.login.LoginActivity
import com.raldador.cutepet.ui.login.LoginVM
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.ToastUtils

class LoginExpireActivity : BaseActivity() {

    private lateinit var binding: LayoutLoginExpireBinding
    /**
     * Falls back to R.string.token_expire when the intent has no "title" extra, which includes
     * start being called with a null title.
     */
    private var title = ""
    private lateinit var vm: LoginVM

    override fun getContentView(): View {
        binding = LayoutLoginExpireBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initViewModel() {
        // The provider is scoped to this activity, so both observers below are bound to its
        // lifecycle.
        vm = ViewModelProvider(this)[LoginVM::class.java]
        vm.apply {
            loginLD.observe(this@LoginExpireActivity) {
                ToastUtils.show("登录成功")
                finish()
            }
            errorLD.observe(this@LoginExpireActivity) {
                ToastUtils.show(it.message)
                finish()
                LoginActivity.start(this@LoginExpireActivity, false, false)
            }
        }
    }

    override fun initCreate() {
        overridePendingTransition(R.anim.dialog_center_enlarge, R.anim.dialog_center_narrow)

        // Transparent, full-width dialog-style window
        val window = window
        val drawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(drawable)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        title = intent.getStringExtra("title") ?: getString(R.string.token_expire)

        // Runs before the click listener is set, so vm is always initialized by the time a tap
        // calls reqLogin.
        initViewModel()

        binding.tvTip.text = title
        binding.btnRelogin.setOnClickListener {
            vm.reqLogin(0)
        }
        binding.tvNickName.text = LoginCache.nickName
        BitmapUtil.loadCircle(
            this,
            LoginCache.headUrl,
            borderWidth = 3f,
            borderColor = "#FFFFFF",
            imageView = binding.ivHeadIcon
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The exit animation uses the enter pair from initCreate in reverse order.
        overridePendingTransition(R.anim.dialog_center_narrow, R.anim.dialog_center_enlarge)
    }

    companion object {
        fun start(context: Context?, title: String?) {
            context ?: return

            Intent(context, LoginExpireActivity::class.java).also {
                it.putExtra("title", title)
                context.startActivity(it)
            }
        }

    }
}
