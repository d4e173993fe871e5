/*
 * Shows an app update prompt built from an UpdateInfo stored in the arguments, and runs a
 * simulated download progress bar. init chooses the controls by update type, fills or hides each
 * text block, and wires the update and ignore buttons. Tapping update posts runnableGameLoad on
 * the shared handler, which advances loadingProgress every 20 ms. hideLoadingProgressUI cancels
 * that runnable, fills the bar quickly and restores the buttons. onDestroyView clears the handler
 * so no runnable touches the binding afterwards.
 */
package com.raldador.cutepet.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.UpdateInfo
import com.raldador.cutepet.databinding.LayoutUpdateDialogBinding
import com.raldador.cutepet.utils.LogUtil
import com.raldador.cutepet.utils.showNormalSnackBar
import java.lang.ref.WeakReference

class UpdateDialog : BaseDialogFragment<LayoutUpdateDialogBinding>() {
    /**
     * Told when the user ignores the update, or when the update has no download URL.
     */
    var listener: ClickListener? = null

    interface ClickListener {
        fun onClickIgnore()
        fun downloadError()
    }

    private var updateInfo: UpdateInfo? = null

    override fun getInflate(): (LayoutInflater) -> LayoutUpdateDialogBinding =
        LayoutUpdateDialogBinding::inflate

    override fun init() {
        arguments?.let {
            updateInfo = it.getParcelable("updateInfo")
        }

        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // Back presses and outside taps cannot close the dialog, so the user has to leave through
        // one of its buttons.
        setDialogCancelable(false)

        // 更新类型，1：有新版本 2：强制更新
        when (updateInfo?.updateType ?: 0) {
            // A missing info or type falls back to 0 and dismisses. Type 1 lets the user skip the
            // update, and 2 or any other value hides the ignore button.
            0 -> dismiss()
            1 -> binding.ignoreText.visibility = View.VISIBLE
            else -> binding.ignoreText.visibility = View.GONE
        }

        val title = updateInfo?.versionMessage?.title ?: ""
        if (title.isEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
        }

        val subTitle = updateInfo?.versionMessage?.subTitle ?: ""
        if (subTitle.isEmpty()) {
            binding.subTitle.visibility = View.GONE
        } else {
            binding.subTitle.text = subTitle
        }

        val description = updateInfo?.versionMessage?.description ?: ""
        if (description.isEmpty()) {
            binding.content.visibility = View.GONE
        } else {
            val spannableString = SpannableString(description)
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            binding.content.setHintTextColor(Color.TRANSPARENT)
            binding.content.text = spannableString
        }

        binding.updateText.setOnClickListener {
            clickOperate()

            // Without a URL the progress UI never starts, and the listener is told through
            // downloadError instead.
            if (updateInfo?.url.isNullOrEmpty()) {
                LogUtil.d(str = "startDownloadLatestApk: apkDownLoadUrl isEmpty return!")
                listener?.downloadError()
            } else {
                // Resetting to 0 makes a repeated tap start the bar from empty. The progress
                // runnable is posted before down() runs.
                loadingProgress = 0
                binding.updateText.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.ignoreText.visibility = View.GONE
                binding.progressText.visibility = View.VISIBLE
                handler.post(runnableGameLoad)
                down(updateInfo!!.url)
            }
        }

        binding.ignoreText.setOnClickListener {
            clickOperate()
            listener?.onClickIgnore()
        }
    }

    /**
     * 加载进度条值
     */
    internal var loadingProgress = 0
    /**
     * Both progress runnables share this handler, so removeCallbacks and onDestroyView can stop
     * them.
     */
    val handler: Handler = MyHandler(this)

    // 加载游戏进度
    private val runnableGameLoad: Runnable by lazy {
        object : Runnable {
            override fun run() {
                when {
                    // Simulated progress advances every 20 ms. It takes about 10 s to reach 4000,
                    // 10 s more to 7000, 20 s to 9000 and 20 s to 10000. It then stops rising but
                    // keeps reposting until the progress is hidden or the view is destroyed.
                    loadingProgress in 0..3999 -> {
                        loadingProgress += 8
                    }
                    loadingProgress in 4000..6999 -> {
                        loadingProgress += 6
                    }
                    loadingProgress in 7000..8999 -> {
                        loadingProgress += 2
                    }
                    loadingProgress in 9000..9999 -> {
                        loadingProgress += 1
                    }
                }
                binding.progressBar.progress = loadingProgress
                // The percentage uses integer math against the bar maximum. With a max of 10000,
                // progress 4000 shows 40%, and coerceAtMost keeps the text at or below 100.
                val progress = loadingProgress * 100 / binding.progressBar.max
                binding.progressText.text = "更新中...（" + progress.coerceAtMost(100) + "%）"
                handler.postDelayed(this, 20)
            }
        }
    }

    private class MyHandler(dialog: UpdateDialog) : Handler() {
        private val weakReference: WeakReference<UpdateDialog> = WeakReference(dialog)

        override fun handleMessage(msg: Message) {

        }
    }

    /**
     * 将进度条走满后隐藏进度显示
     */
    fun hideLoadingProgressUI() {
        handler.removeCallbacks(runnableGameLoad)
        // Splits the remaining distance so it closes in about 25 ticks of 20 ms, roughly 500 ms.
        // At progress 7500 of 10000, lastProgress is 2500 and each tick adds 100.
        val lastProgress = binding.progressBar.max - binding.progressBar.progress
        val lastProgressSpeed = (lastProgress * 20) / 500
        val runnableHideGameLoadUI = object : Runnable {
            override fun run() {
                // Rounding can carry the last step past the maximum, which is why the text is
                // capped. Once the bar is full, the update button returns, and the ignore button
                // comes back unless the type is 2.
                if (loadingProgress < binding.progressBar.max) {
                    loadingProgress += lastProgressSpeed
                    binding.progressBar.progress = loadingProgress
                    val progress = (loadingProgress * 100 / binding.progressBar.max)
                    binding.progressText.text = "更新中...（" + progress.coerceAtMost(100) + "%）"
                    handler.postDelayed(this, 20)
                } else {
                    binding.updateText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    if (updateInfo?.updateType != 2) {
                        binding.ignoreText.visibility = View.VISIBLE
                    }
                    binding.progressText.visibility = View.GONE
                }
            }
        }
        handler.post(runnableHideGameLoadUI)
    }

    private fun down(apkDownLoadUrl: String) {
        // The name keeps the text from the last slash on, slash included, so a URL ending in
        // /app.apk gives /app.apk. With no slash, the default name stays.
        var apkDownLoadFileName = "下载工具"
        val apkDownLoadFileNameStart = apkDownLoadUrl.lastIndexOf("/")
        if (apkDownLoadFileNameStart > -1) {
            apkDownLoadFileName = apkDownLoadUrl.substring(apkDownLoadFileNameStart)
        }

        val context: Context = requireContext().applicationContext
        showNormalSnackBar(context, "开始下载")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending runnable, because runnableGameLoad keeps reposting itself and
        // writes to the binding.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
    }

    override fun setListeners() {
    }
}
