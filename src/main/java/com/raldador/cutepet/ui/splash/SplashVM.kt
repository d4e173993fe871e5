/*
 * Decides when the splash screen may move on and with what data. jumpPage either posts to
 * privacyDlgLD while the privacy terms are not accepted, or initialises Umeng, resolves deep-link
 * or install parameters into shareData through umLinker, and posts shareData to jumpPageLD.
 * registerPrivacy must run before the dialog is answered, since its callbacks call jumpPage again,
 * and a deny forces the jump with whatever shareData holds. unRegisterPrivacy also logs a splash
 * view event keyed by how soon after agreeing the screen closed.
 */
package com.raldador.cutepet.ui.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.raldador.cutepet.base.BaseViewModel
import com.raldador.cutepet.bean.ShareData
import com.raldador.cutepet.event.BizEventHelper
import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.umeng.UMengShareHelper
import com.raldador.cutepet.utils.Configs
import com.raldador.cutepet.utils.PrivacyUtil
import com.raldador.cutepet.utils.ShareDataHelper
import com.raldador.cutepet.utils.UriUtil
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashVM : BaseViewModel() {

    val jumpPageLD by lazy { MutableLiveData<ShareData?>() }
    val privacyDlgLD by lazy { MutableLiveData<Unit>() }

    private lateinit var privacyAgreeCallback: () -> Unit
    private lateinit var privacyDenyCallback: () -> Unit

    private var shareData: ShareData? = null

    /**
     * Receives Umeng link results; the link and install callbacks keep only non-empty parameter
     * maps, so an empty payload leaves shareData unchanged.
     */
    private val umLinker: UMLinkListener = object : UMLinkListener {
        override fun onLink(path: String, params: HashMap<String, String>) {
            Log.d(
                "TAG",
                "UMLinkListener === onLink " + "<path:${path} " + "params:${params}" + ">"
            )
            params.takeIf { it.isNotEmpty() }?.let {
                saveShareData(it)
            }
        }

        override fun onInstall(params: HashMap<String, String>, uri: Uri) {
            Log.d(
                "TAG",
                "UMLinkListener === onInstall " + "<path:${uri} " + "params:${params}" + ">"
            )
            UriUtil.getQueryMap(uri)?.takeIf { it.isNotEmpty() }?.let {
                saveShareData(it)
            }
        }

        override fun onError(error: String) {
            Log.d("TAG", "UMLinkListener === onError " + "<error:${error}" + ">")
        }
    }

    /**
     * Only the first launch queries install parameters, and the stored flag is flipped at once;
     * later launches pass the intent's data URI to Umeng. Returns whether this was the first
     * launch.
     */
    private fun parseShareData(context: Context, intent: Intent?): Boolean {
        val isFirstInstall = Configs.instance.decodeBool("is_first_install", true)
        if (isFirstInstall) {
            Configs.instance.encode("is_first_install", false);
            MobclickLink.getInstallParams(context, true, umLinker)
        } else {
            MobclickLink.handleUMLinkURI(context, intent?.data, umLinker)
        }
        return isFirstInstall
    }

    fun saveShareData(params: HashMap<String, String>) {
        shareData = ShareDataHelper.parseShareData(params)
    }

    fun jumpPage(context: Context, isForceJump: Boolean = false) {
        // Forced jumps skip the privacy check and link parsing, posting whatever shareData already
        // holds, which may be null.
        if (isForceJump) {
            jumpPageLD.postValue(shareData)
        } else if (PrivacyUtil.isCacheAgree) {
            UMengHelper.initUMENGAndAD()
            val isFirstInstall = parseShareData(context, UMengShareHelper.splashShareIntent)
            if (isFirstInstall) {
                // The install lookup answers through umLinker, so the post waits 500 ms; shareData
                // set after that delay is not included, because postValue takes the value at call
                // time.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    jumpPageLD.postValue(shareData)
                }
            } else {
                jumpPageLD.postValue(shareData)
            }
        } else {
            privacyDlgLD.postValue(Unit)
        }
    }

    fun registerPrivacy(context: Context) {
        privacyAgreeCallback = { jumpPage(context) }
        privacyDenyCallback = { jumpPage(context, true) }
        PrivacyUtil.registerCallback(privacyAgreeCallback, privacyDenyCallback)
    }

    fun unRegisterPrivacy() {
        PrivacyUtil.unRegisterCallback()
        if (PrivacyUtil.isCacheAgree
            && PrivacyUtil.privacyAgreeTimeStamp != null
        ) {
            // Agreeing at most 3000 ms before teardown logs "3", and anything later logs "5"; for
            // example, agreeing at t and destroying at t+2500 logs "3".
            if (System.currentTimeMillis() - PrivacyUtil.privacyAgreeTimeStamp!! <= 3 * 1000) {
                BizEventHelper.splashScreenView("3")
            } else {
                BizEventHelper.splashScreenView("5")
            }
        }
        PrivacyUtil.privacyAgreeTimeStamp = null
    }

    fun parseStartFrom(intent: Intent?): String? {
        val from = intent?.getIntExtra("splash_start_from", -1)
        // Any non-negative splash_start_from extra returns the fixed label; a missing extra
        // defaults to -1 and gives null.
        return if (from != null && from >= 0) "小组件" else null
    }
}
