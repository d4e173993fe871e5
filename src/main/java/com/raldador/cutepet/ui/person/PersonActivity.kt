/*
 * Runs the profile screen. Each time it resumes, it reloads the nickname, friend code, avatar and
 * bind prompt from LoginCache. Its rows open other screens, try the app market, copy the friend
 * code or open a join-house dialog. A join request goes to PersonVM.reqJoinHouse. The result comes
 * back through joinHouseLD and errorLD, which initViews observes and shows as toasts. Most row
 * taps also report a label through BizEventHelper.onProfileClick.
 */
package com.raldador.cutepet.ui.person

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.cutepet.BuildConfig
import com.raldador.cutepet.base.BaseVMActivity
import com.raldador.cutepet.databinding.ActivityPersonBinding
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.ui.aboutus.AboutUsActivity
import com.raldador.cutepet.ui.debug.DebugActivity
import com.raldador.cutepet.ui.dialog.DialogType
import com.raldador.cutepet.ui.dialog.HouseDialog
import com.raldador.cutepet.ui.feedback.FeedbackActivity
import com.raldador.cutepet.ui.pushsetting.PushSettingActivity
import com.raldador.cutepet.ui.userinfo.UserInfoActivity
import com.raldador.cutepet.ui.widget.WidgetAllActivity
import com.raldador.cutepet.user.LoginCache
import com.raldador.cutepet.utils.BitmapUtil
import com.raldador.cutepet.utils.MarketUtils
import com.raldador.cutepet.utils.ToastUtils
import com.raldador.cutepet.widget.AppStoreDialog
import java.lang.ref.WeakReference

class PersonActivity : BaseVMActivity<ActivityPersonBinding, PersonVM>() {

    /**
     * Held weakly, so showMarketDialog can check whether a market dialog is still showing without
     * keeping a strong reference to it.
     */
    private var chooseMarketDialog: WeakReference<AppStoreDialog>? = null
    /**
     * Kept so that a repeated tap on the join row dismisses the previous dialog before a new one
     * replaces it.
     */
    private var houseDialog: HouseDialog? = null

    override fun initViews() {
        // Lifecycle-bound observers, so values posted by PersonVM are only delivered while this
        // activity is started and stop when it is destroyed.
        vm.joinHouseLD.observe(this) {
            ToastUtils.show(it)
        }

        vm.errorLD.observe(this) {
            ToastUtils.show(it.message)
        }

        // 返回
        binding.layoutTitle.backImg.setOnClickListener { finish() }

        // 长按进入调试页面（仅调试包）
        binding.layoutTitle.backImg.setOnLongClickListener {
            if (BuildConfig.DEBUG) startActivity(
                Intent(
                    this,
                    DebugActivity::class.java
                )
            )
            // Returning BuildConfig.DEBUG consumes the long press only in debug builds; in release
            // builds nothing opens and the press is not consumed.
            BuildConfig.DEBUG
        }

        // 用户信息
        val userInfoListener: (View) -> Unit = {
            startActivity(Intent(this, UserInfoActivity::class.java))
            BizEventHelper.onProfileClick("头像")
        }
        // One shared listener, so the bind button, avatar, name and login tip all open
        // UserInfoActivity and report the same label.
        binding.btnBind.setOnClickListener(userInfoListener)
        binding.ivHeadIcon.setOnClickListener(userInfoListener)
        binding.tvUserName.setOnClickListener(userInfoListener)
        binding.tvLoginTip.setOnClickListener(userInfoListener)

        // 五星好评
        binding.llAppShop.setOnClickListener {
            val isSuccess = MarketUtils.startMarket(this)
            // A false result from MarketUtils.startMarket falls back to the AppStoreDialog
            // chooser.
            if (!isSuccess) showMarketDialog()
            BizEventHelper.onProfileClick("五星好评")
        }

        // 复制好友码
        binding.llFriendCode.setOnClickListener {
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The code is read from LoginCache at tap time rather than from the displayed
            // TextView, and the clip label is null.
            val clipData = ClipData.newPlainText(null, LoginCache.getFriendCode())
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.show("好友码已复制")
            BizEventHelper.onProfileClick("好友码")
        }

        // 加入房间
        binding.llJoinHouse.setOnClickListener {
            // Dismissing first keeps repeated taps from stacking join dialogs.
            houseDialog?.dismiss()
            houseDialog = HouseDialog(this).also {
                // The entered id goes to vm.reqJoinHouse, and the outcome returns only through the
                // joinHouseLD and errorLD observers above.
                it.setupViewsByType(it.content, DialogType.ADD_HOUSE.type, false) { id ->
                    vm.reqJoinHouse(id)
                }
                it.show()
            }
        }

        // 意见反馈
        binding.llAdvice.setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
            BizEventHelper.onProfileClick("意见反馈")
        }

        // 组件
        binding.llWidget.setOnClickListener {
            startActivity(Intent(this, WidgetAllActivity::class.java))
            BizEventHelper.onProfileClick("组件")
        }

        // 关于我们
        binding.llAboutUs.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
            BizEventHelper.onProfileClick("关于我们")
        }

        // 推送设置
        binding.llPush.setOnClickListener {
            startActivity(Intent(this, PushSettingActivity::class.java))
            BizEventHelper.onProfileClick("推送设置")
        }
    }

    private fun showMarketDialog() {
        // If the referenced dialog is still alive and showing, no second one is opened. Once it
        // has been dismissed or collected, a new one is created.
        if (chooseMarketDialog?.get()?.isShowing == true) return
        // The new dialog is reachable only through the weak reference, and apply shows it right
        // after it is wrapped.
        chooseMarketDialog = WeakReference(AppStoreDialog(this)).apply {
            this.get()?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume shows LoginCache values that changed while another screen was
        // on top.
        refreshViews()
    }

    // 刷新
    private fun refreshViews() {
        binding.tvUserName.text = LoginCache.getNickName()
        binding.tvFriendCode.text = LoginCache.getFriendCode()

        // 刷新绑定和登录状态
        refreshBindState()

        // 加载头像
        BitmapUtil.loadCircle(
            this,
            LoginCache.getHeadUrl(),
            borderWidth = 3f,
            borderColor = "#FFFFFF",
            imageView = binding.ivHeadIcon,
            defaultRes = BitmapUtil.defHead
        )
    }

    private fun refreshBindState() {
        // The tip and bind button show only when neither isBindWx nor isBindQQ is true, and either
        // binding hides both.
        if (!LoginCache.isBindWx() && !LoginCache.isBindQQ()) {
            binding.tvLoginTip.visibility = View.VISIBLE
            binding.btnBind.visibility = View.VISIBLE
        } else {
            binding.tvLoginTip.visibility = View.GONE
            binding.btnBind.visibility = View.GONE
        }
    }

}
