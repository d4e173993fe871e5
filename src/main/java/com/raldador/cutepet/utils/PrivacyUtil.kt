/*
 * Keeps the agreed flag in Configs and starts the two privacy activities. agree and disAgree hold
 * one callback pair at a time: registerCallback replaces any earlier pair and unRegisterCallback
 * drops it. This object stores the pair but never calls it.
 */
package com.raldador.cutepet.utils

import android.app.Activity
import com.raldador.cutepet.ui.privacy.PrivacyActivity
import com.raldador.cutepet.ui.privacy.PrivacyAgainActivity

/**
 * The privacy consent: kept in Configs, shown by PrivacyActivity, and reported to whoever
 * registered the agree/disAgree callbacks.
 */
object PrivacyUtil {
    /**
     * Only ever written as true; nothing here clears it.
     */
    private const val KEY_PRIVACY_AGREE = "privacy_agree"

    /**
     * Both are null until registerCallback runs and again after unRegisterCallback.
     */
    var agree: (() -> Unit)? = null
    var disAgree: (() -> Unit)? = null

    /**
     * When consent was given in this process; null if it was given in an earlier run.
     */
    var privacyAgreeTimeStamp: Long? = null

    /**
     * The same flag as isCacheAgree(), for callers that read it as a property.
     */
    @get:JvmName("isCacheAgreeValue")
    val isCacheAgree: Boolean
        get() = isCacheAgree()

    fun isCacheAgree(): Boolean {
        return Configs.getInstance().decodeBool(KEY_PRIVACY_AGREE, false)
    }

    fun saveCacheAgree() {
        Configs.getInstance().encode(KEY_PRIVACY_AGREE, true)
        // Set only here, so a later process sees the stored flag but a null time.
        privacyAgreeTimeStamp = System.currentTimeMillis()
    }

    /**
     * notifyCocos is handed to PrivacyActivity as its "notifyCocos" extra.
     */
    fun showDialog(activity: Activity, notifyCocos: Boolean = false) {
        PrivacyActivity.start(activity, notifyCocos)
    }

    /**
     * isFinal picks the last refusal screen; otherwise the second one shows.
     */
    fun showAgainDialog(activity: Activity, isFinal: Boolean) {
        PrivacyAgainActivity.start(activity, isFinal)
    }

    fun registerCallback(agree: () -> Unit, disAgree: () -> Unit) {
        this.agree = agree
        this.disAgree = disAgree
    }

    fun unRegisterCallback() {
        agree = null
        disAgree = null
    }
}
