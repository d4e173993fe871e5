/*
 * Defines a base dialog fragment that builds its content from a ViewBinding, sets up its window
 * from chainable settings, and shows and dismisses itself with commits that tolerate state loss. A
 * subclass or caller must assign bindingInflate, then chain setters and callbacks and call a show
 * method. onCreateView inflates the binding and passes it to onBinding. onViewCreated creates the
 * sound pool and vibrator, runs the subclass's init and setListeners, and then applies the cancel,
 * key and window settings. clickOperate gives click feedback, and the lifecycle callbacks pause,
 * resume, stop and release the last sound stream.
 */
package com.raldador.cutepet.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.raldador.cutepet.R
import com.raldador.cutepet.utils.Configs

abstract class AbstractDialogFragment<B : ViewBinding> : DialogFragment(), View.OnClickListener {

    lateinit var binding: B
    /**
     * Must be assigned before the view is created, because onCreateView calls it unconditionally;
     * an unassigned lateinit throws there.
     */
    lateinit var bindingInflate: (LayoutInflater) -> B

    val fragment: AbstractDialogFragment<B>
        get() = this

    val requireContext: Context
        get() = requireContext()

    val requireActivity: FragmentActivity
        get() = requireActivity()

    var onBinding: ((B) -> Unit)? = null
    fun isBindingInflaterInitialized() = ::bindingInflate.isInitialized
    fun isBindingInitialized() = ::binding.isInitialized

    /**
     * Each fluent setter returns this through also, so settings chain before show; window settings
     * are only read in onViewCreated, so changes made after the view exists do not reach the
     * window.
     */
    fun onBinding(onBinding: ((B) -> Unit)) = also { this.onBinding = onBinding }

    /**
     * Every show and showNow overload routes to showAllowingStateLoss, so showing still commits
     * after the host has saved its state; the Now variants commit synchronously.
     */
    open fun show(manager: FragmentManager) = showAllowingStateLoss(manager, null)
    open fun showNow(manager: FragmentManager) = showAllowingStateLoss(manager, null, true)
    override fun show(manager: FragmentManager, tag: String?) = showAllowingStateLoss(manager, tag)
    override fun showNow(manager: FragmentManager, tag: String?) = showAllowingStateLoss(manager, tag, true)
    /**
     * Returns the id from commitAllowingStateLoss, or 0 when nothing was committed because the
     * fragment is already added.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        showAllowingStateLoss(transaction, tag)
    open fun showNow(transaction: FragmentTransaction, tag: String?): Int =
        showAllowingStateLoss(transaction, tag, true)
    /**
     * Dismissal always uses the state-loss-tolerant path, mirroring the show overloads.
     */
    override fun dismiss() = dismissAllowingStateLoss()

    var onCancel: ((DialogInterface) -> Unit)? = null
    var onDismiss: ((DialogInterface) -> Unit)? = null
    var onKey: ((dialog: DialogInterface, keyCode: Int, event: KeyEvent) -> Boolean)? = null
    var onTouchOutside: (() -> Unit)? = null

    protected var soundPool: SoundPool? = null
    var soundId: Int? = null
    // The stream of the last click sound; pause, resume and stop act on it, 0 is no stream.
    private var streamId = 0
    private var vibrator: Vibrator? = null

    // Dialog
    var themeResId = R.style.BaseDialogStyle
    fun setThemeResId(themeResId: Int) = also { this.themeResId = themeResId }
    // Window
    var gravity: Int = Gravity.CENTER
    fun setGravity(gravity: Int) = also { this.gravity = gravity }
    var dimAmount: Float = 0.5f
    fun setDimAmount(dimAmount: Float) = also { this.dimAmount = dimAmount }
    var windowAnimations: Int = R.style.dialog_anim_center_scale
    fun setWindowAnimations(windowAnimations: Int) = also { this.windowAnimations = windowAnimations }
    var width = ViewGroup.LayoutParams.MATCH_PARENT
    fun setWidth(width: Int) = also { this.width = width }
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    fun setHeight(height: Int) = also { this.height = height }
    var canceledOnTouchOutside = true
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = also { this.canceledOnTouchOutside = canceledOnTouchOutside }
    fun setOnTouchOutside(onTouchOutside: (() -> Unit)) = also { this.onTouchOutside = onTouchOutside }
    var dialogCancelable = true
    fun setDialogCancelable(cancelable: Boolean) = also { this.dialogCancelable = cancelable }
    fun setOnCancel(onCancel: ((DialogInterface) -> Unit)) = also { this.onCancel = onCancel }
    fun setOnDismiss(onDismiss: ((DialogInterface) -> Unit)) = also { this.onDismiss = onDismiss }
    fun setOnKey(onKey: ((dialog: DialogInterface, keyCode: Int, event: KeyEvent) -> Boolean)) = also { this.onKey = onKey }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(requireContext, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before onBinding runs, so onBinding, init and setListeners can
        // all use it.
        binding = bindingInflate.invoke(inflater)
        onBinding?.invoke(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // soundId stays null unless a subclass loads a sound into soundPool. While it is null, the
        // click sound, and so the pause, resume and stop hooks, do nothing. The pool is released in
        // onDestroy.
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        vibrator = (requireContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        init()
        setListeners()
        // Runs after init and setListeners, so the cancel and window values set here override
        // anything those hooks set on the dialog directly.
        dialog?.apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (this is BaseDialog) {
                // The lambda reads the fragment's onTouchOutside at call time, so a handler
                // assigned later is still used.
                this.onTouchOutside = {
                    this@AbstractDialogFragment.onTouchOutside?.invoke()
                }
            }
            setCancelable(dialogCancelable)
            // With no onKey handler the listener returns false, so the dialog's default key
            // handling, such as back to cancel, still happens.
            setOnKeyListener { dialog, keyCode, event ->
                onKey?.invoke(dialog, keyCode, event) ?: false
            }
            window?.apply {
                // Lays content out under the status bar with stable insets, and the two lines
                // below make the bar transparent so the dialog can draw behind it.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = Color.TRANSPARENT
                attributes?.apply {
                    this.gravity = this@AbstractDialogFragment.gravity
                    this.windowAnimations = this@AbstractDialogFragment.windowAnimations
                    this.width = this@AbstractDialogFragment.width
                    this.height = this@AbstractDialogFragment.height
                    // Display cutout modes exist from API 28 on; SHORT_EDGES lets the window
                    // extend into a cutout on the short edges.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    dimAmount = this@AbstractDialogFragment.dimAmount
                }
                // Setting the edited LayoutParams back on the window is what makes the gravity,
                // size, animation and dim changes take effect.
                attributes = attributes
            }
        }
    }

    /**
     * 初始化 Dialog 组件
     */
    protected abstract fun init()

    /**
     * 设置 Dialog 组件事件
     */
    protected abstract fun setListeners()

    override fun onResume() {
        super.onResume()
        // streamId is 0 until clickOperate plays a sound, so before any click this resume, like
        // the pause and stop below, addresses no stream.
        soundPool?.resume(streamId)
    }

    override fun onStart() {
        super.onStart()
        soundPool?.resume(streamId)
    }

    override fun onPause() {
        super.onPause()
        soundPool?.pause(streamId)
    }

    override fun onStop() {
        super.onStop()
        soundPool?.stop(streamId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the pool in onDestroy pairs with its creation in onViewCreated.
        soundPool?.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke(dialog)
    }

    /**
     * False when no dialog exists yet or after it has been torn down.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    /**
     * Gives click feedback according to two stored preferences: sound is on unless turned off,
     * vibration is off unless turned on.
     */
    fun clickOperate() {
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            // Plays at full left and right volume, priority 1, with no loop and normal rate. If
            // soundPool is null, streamId becomes 0.
            soundId?.let { streamId = soundPool?.play(it, 1.0f, 1.0f, 1, 0, 1.0f) ?: 0 }
        }
        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 震动 100 毫秒，强度 100
                val vibrationEffect = VibrationEffect.createOneShot(100, 100)
                vibrator?.vibrate(vibrationEffect)
            } else {
                // Before API 26 the duration-only vibrate call is used, with no amplitude control.
                vibrator?.vibrate(100)
            }
        }
    }

    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?, isNow: Boolean = false) {
        // An already added fragment is not added again, so repeated show calls do nothing.
        if (!isAdded) {
            // 通过反射标记 DialogFragment 为已显示状态
            DialogFragment::class.java.getDeclaredField("mDismissed").run {
                isAccessible = true
                set(fragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").run {
                isAccessible = true
                set(fragment, true)
            }
            val ft = manager.beginTransaction()
            ft.add(fragment, tag)
            // Commits with the fragment added but not put on the back stack, so the fragment
            // manager assigns no back-stack id.
            if (isNow) ft.commitNowAllowingStateLoss() else ft.commitAllowingStateLoss()
        }
    }

    open fun showAllowingStateLoss(transaction: FragmentTransaction, tag: String?, isNow: Boolean = false): Int {
        var id = 0
        if (!isAdded) {
            // 通过反射标记 DialogFragment 为已显示状态
            DialogFragment::class.java.getDeclaredField("mDismissed").run {
                isAccessible = true
                set(fragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").run {
                isAccessible = true
                set(fragment, true)
            }
            // This overload also clears the view-destroyed flag before adding.
            DialogFragment::class.java.getDeclaredField("mViewDestroyed").run {
                isAccessible = true
                set(fragment, false)
            }
            transaction.add(fragment, tag)
            if (isNow) transaction.commitNowAllowingStateLoss() else {
                id = transaction.commitAllowingStateLoss()
            }

            // Stores the commit id as the back-stack id, which stays 0 for a synchronous commit
            // because commitNowAllowingStateLoss returns no id.
            DialogFragment::class.java.getDeclaredField("mBackStackId").run {
                isAccessible = true
                set(fragment, id)
            }
        }
        return id
    }
}
