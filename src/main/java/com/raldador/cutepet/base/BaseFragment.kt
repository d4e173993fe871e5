/*
 * Base fragment that builds its view through subclass hooks, ties a SoundPool to the fragment
 * lifecycle and shows the update dialog. onCreateView swaps in a new pool, gets the vibrator, asks
 * getContentView for the root and hands it to initView before returning it. showUpdateDialog skips
 * the call while its remembered dialog is showing; when the user ignores the update, or the store
 * cannot be opened and updateType is not 2, it saves the ignore time, resets the ignore count and
 * notifies the caller's listener. isCreated is true from onActivityCreated until onDestroy.
 */
package com.raldador.cutepet.base

import android.app.Service
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.raldador.cutepet.bean.UpdateInfo
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.MarketUtils
import com.raldador.cutepet.widget.UpdateDialog

import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment() {
    protected var soundPool: SoundPool? = null
    private var vibrator: Vibrator? = null

    /**
     * Held weakly so this fragment does not keep the dialog alive; once it is collected, get() is
     * null and the dialog counts as not showing.
     */
    internal var updateDialog: WeakReference<UpdateDialog>? = null
    protected var isCreated = false

    var soundId: Int? = null
    // The stream that a subclass got from soundPool.play for soundId; pause, resume and stop act
    // on it, 0 is no stream.
    protected var streamId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A view built again from the back stack gets a new pool, so the old one is released.
        soundPool?.release()
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        vibrator = requireContext().getSystemService(Service.VIBRATOR_SERVICE) as Vibrator

        // initView gets the finished root before it is returned to the framework.
        val view = getContentView(container)

        initView(view)

        return view
    }

    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>) {
    }

    protected abstract fun initView(layoutRoot: View)

    protected abstract fun getContentView(container: ViewGroup?): View

    //region 登入

    private fun login() {}

    //endregion

    //region 更新

    /**
     * 显示更新弹框
     */
    fun showUpdateDialog(updateInfo: UpdateInfo, updateListener: BaseActivity.UpdateListener) {

        if (updateDialog?.get()?.isShowing == true) {
            return
        }

        val dialog = UpdateDialog()
        val bundle = Bundle()
        // Passed as a Parcelable argument under the key updateInfo, so it stays with the dialog
        // fragment if the dialog is recreated.
        bundle.putParcelable("updateInfo", updateInfo)
        dialog.arguments = bundle
        dialog.listener = object : UpdateDialog.ClickListener {
            override fun onClickIgnore() {
                // Ignoring stores the current time in milliseconds and resets updateIgnoreNum to 0
                // before dismissing and notifying the listener.
                Configs.getInstance()
                    .encode("updateIgnoreTime", System.currentTimeMillis())
                Configs.getInstance().encode("updateIgnoreNum", 0)
                updateDialog?.get()?.apply { dismiss() }
                updateListener.ignore()
            }

            override fun downloadError() {
                // Tries the app store first; only if that fails and updateType is not 2 is the
                // update handled like onClickIgnore. With updateType 2 the dialog stays open and
                // the listener is not called.
                val isSuccess = MarketUtils.startMarket(dialog.requireContext)
                if (!isSuccess) {
                    if (updateInfo.updateType != 2) {
                        Configs.getInstance()
                            .encode("updateIgnoreTime", System.currentTimeMillis())
                        Configs.getInstance().encode("updateIgnoreNum", 0)
                        updateDialog?.get()?.apply { dismiss() }
                        updateListener.ignore()
                    }
                }
            }
        }
        updateDialog = WeakReference(dialog)
        updateDialog?.get()?.show(requireActivity().supportFragmentManager)
    }

    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCreated = true
    }

    override fun onResume() {
        super.onResume()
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
        // Cleared before the pool is released, so subclasses checking isCreated see false from
        // here on.
        isCreated = false
        soundPool?.release()
    }
}
