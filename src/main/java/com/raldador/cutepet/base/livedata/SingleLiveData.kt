/*
 * Delivers each value set on the main thread at most once. setValue raises a pending flag, and
 * every wrapped observer consumes that flag before it forwards the value.
 */
package com.raldador.cutepet.base.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveData"

    }
    private val mPending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner,observer :Observer<in T> ) {

        if (hasActiveObservers()) {

        }
        super.observe(owner, Observer {
            // compareAndSet clears the flag, so with two observers only the first one to run
            // receives the value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue because LiveData dispatches to observers
        // synchronously inside that call.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value to the observer.
     */
    fun call() {
        value = null
    }
}
