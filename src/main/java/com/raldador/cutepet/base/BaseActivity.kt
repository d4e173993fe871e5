/*
 * Base activity that sets up the window, tap feedback and a shared exit signal for every screen
 * built on it. onCreate resets orientation on API 26 for translucent themes, applies cutout and
 * status-bar settings, creates a SoundPool and vibrator, sets the subclass view from
 * getContentView, then calls initCreate and registers for the local exit broadcast. clickOperate
 * plays soundId and vibrates according to saved settings, and the lifecycle methods pause, resume,
 * stop and release the pool around the stored streamId. attachBaseContext swaps in a context whose
 * font scale is fixed at 1.0.
 */
package com.raldador.cutepet.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.ToastUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Subclasses set this to true to lay out into the display cutout on API 28+ and to hide the
     * system bars again each time the window regains focus.
     */
    protected open val isFullScreen: Boolean = false

    /**
     * Created in onCreate and released in onDestroy; clickOperate can only play soundId if it is
     * an id that load returned for this pool.
     */
    protected var soundPool: SoundPool? = null
    private var vibrator: Vibrator? = null
    private var exitReceiver: ExitReceiver? = null

    companion object {
        /**
         * Action of the local broadcast that finishAllActivity sends and that every BaseActivity
         * listens for after onCreate.
         */
        const val EXIT_ACTION = "action.exit"

        /**
         * Values for the toastType argument of showSnackBar.
         */
        const val TOAST_TYPE_WARNING = 0
        const val TOAST_TYPE_NORMAL = 1
    }

    /**
     * While null, clickOperate plays no sound.
     */
    var soundId: Int? = null
    // The stream of the last click sound; pause, resume and stop act on it, 0 is no stream.
    private var streamId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        //解决Android 8.0版本透明主题绑定的问题。
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // API 26 rejects a fixed orientation on a translucent or floating activity, so the
            // orientation is reset to unspecified; this has to happen before super.onCreate, where
            // that check is made.
            if (isTranslucentOrFloating()) {
                fixOrientation()
            }
        }
        super.onCreate(savedInstanceState)
        if (isFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // SHORT_EDGES lets a full-screen window draw into the cutout along the short screen
            // edges; the attributes are copied, changed and set back so the window applies them.
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        makeStatusBarTransparent()
        // Up to 3 sounds can play at once on the music stream.
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        // The view is set before initCreate so subclasses can reach their views there; the exit
        // receiver registered next is removed in onDestroy.
        setContentView(getContentView())
        initCreate()
        exitReceiver = ExitReceiver(this)
        val filter = IntentFilter()
        filter.addAction(EXIT_ACTION)
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(exitReceiver!!, filter)
    }

    /**
     * Sound plays only when showInteractSound is on (default on) and soundId is set; vibration
     * happens only when showVibrate is on (default off).
     */
    fun clickOperate() {
        //声音
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            // play returns 0 on failure and a null pool also gives 0, so a failed play leaves
            // streamId at 0.
            soundId?.let { streamId = soundPool?.play(it, 1f, 1f, 1, 0, 1f) ?: 0 }
        }

        //震动
        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 100 ms pulse at amplitude 100 on the 1 to 255 scale; before API 26 only the
                // duration can be given.
                val vib = VibrationEffect.createOneShot(100, 100)
                vibrator?.vibrate(vib)
            } else {
                vibrator?.vibrate(100)
            }
        }
    }

    protected abstract fun initCreate()
    protected abstract fun getContentView(): View

    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>?) {
        // Shows the text as a toast through ToastUtils.
        ToastUtils.show(text)
    }

    private fun showWarningSnackBar(snackText: String, positionList: ArrayList<Int>) {
    }

    private fun showNormalSnackBar(snackText: String, positionList: ArrayList<Int>) {
    }

    // 关闭
    fun finishActivity() {
        finish()
    }

    // 关闭所有
    fun finishAllActivity() {
        // Sent through LocalBroadcastManager, so only receivers inside this app get it; each
        // BaseActivity registered its ExitReceiver for EXIT_ACTION in onCreate.
        val exitIntent = Intent().setAction(EXIT_ACTION)
        LocalBroadcastManager.getInstance(this).sendBroadcast(exitIntent)
    }

    /**
     * Open so subclasses can change the bar style; onCreate calls it before the content view is
     * set.
     */
    open fun makeStatusBarTransparent() {
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //设置全透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //沉浸式状态栏
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        //设置状态栏字体为黑色
        window.decorView.run {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes such as a dialog opening can bring the bars back, so the immersive flags
        // are set again each time focus returns; IMMERSIVE_STICKY lets a swipe show the bars
        // briefly without clearing the flags. The new value replaces the earlier flags rather than
        // adding to them.
        if (isFullScreen) {
            if (hasFocus) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    /**
     * 判断该 Activity 是否是透明主题或者 Dialog
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the hidden Window styleable array and calls the hidden static
            // ActivityInfo.isTranslucentOrFloating by reflection; if any step throws, the result
            // stays false and onCreate makes no orientation change.
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable")
                    .getField("Window")[null] as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * 将屏幕方向重置为未指定
     *
     * @return 是否修改成功
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private fun fixOrientation(): Boolean {
        try {
            // Changes the orientation held in the private mActivityInfo field of Activity; returns
            // false if the field cannot be read or set.
            val f = Activity::class.java.getDeclaredField("mActivityInfo")
            f.isAccessible = true
            val o = f[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            f.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // With streamId 0 or a stream that has ended, resume does nothing.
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
        if (exitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver!!)
        }
        // After release the pool can no longer play sounds.
        soundPool?.release()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(getConfigurationContext(newBase))
    }

    /**
     * Pins fontScale to 1.0 so the system font size setting does not scale this activity's text;
     * the configuration from newBase's resources is changed in place before the new context is
     * made. A null newBase or configuration passes null to super.
     */
    private fun getConfigurationContext(newBase: Context?): Context? {
        val configuration = newBase?.resources?.configuration
        configuration?.fontScale = 1.0f
        return if (configuration != null) {
            newBase.createConfigurationContext(configuration)
        } else {
            null
        }
    }

    /**
     * Callback that BaseFragment.showUpdateDialog invokes when the user ignores an update, or when
     * the store cannot be opened and updateType is not 2.
     */
    interface UpdateListener {
        fun ignore()
    }
}
