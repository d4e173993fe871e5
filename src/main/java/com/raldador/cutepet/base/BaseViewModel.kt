/*
 * Wraps coroutine work for view models: launch posts a loading flag, runs the block on the IO
 * dispatcher, passes any Exception to the error callback and then runs complete in every case.
 * Subclasses turn exceptions into coded errors with checkException.
 */
package com.raldador.cutepet.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldador.cutepet.base.livedata.SingleLiveData
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val loadingLD = SingleLiveData<Boolean>()
    val errorLD = SingleLiveData<MyException>()

    fun launch(
        block: suspend () -> Unit,
        error: suspend (e: Throwable) -> Unit = {},
        complete: suspend () -> Unit = {}
    ) {
        loadingLD.postValue(true)
        // The block and its callbacks run on a background thread, so LiveData updates from them
        // must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                error(e)
            } finally {
                complete()
            }
        }
    }

    fun launch(block: suspend () -> Unit) = launch(block, {}, {})

    protected fun checkException(e: Exception) {
        // SSL failures map to code -1 and every other exception maps to -2.
        if (e is SSLException) {
            errorLD.postValue(MyException(-1, "网络连接异常"))
        } else {
            errorLD.postValue(MyException(-2, "网络请求异常"))
        }
    }

}
