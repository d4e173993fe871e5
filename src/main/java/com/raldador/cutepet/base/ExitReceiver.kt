/*
 * Finishes one activity when any broadcast reaches this receiver. It holds the activity only
 * weakly, so the receiver does not keep it alive, and it does nothing if the activity is already
 * gone.
 */
package com.raldador.cutepet.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

class ExitReceiver(activity: Activity) : BroadcastReceiver() {


    private val mWeakReference: WeakReference<Activity>

    init {
        mWeakReference = WeakReference(activity)
    }


    override fun onReceive(context: Context, intent: Intent) {
        val activity = mWeakReference.get()
        if (null != activity) {
            activity.finish()
        }
    }
}
