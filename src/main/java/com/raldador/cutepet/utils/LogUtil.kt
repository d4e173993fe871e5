/*
 * Writes debug, error and info messages to Logcat only in debug builds, choosing a tag and
 * splitting long text into several lines. The three methods repeat the same tag choice and
 * chunking and differ only in the Log level they call.
 */
package com.raldador.cutepet.utils

import android.util.Log
import com.raldador.cutepet.BuildConfig

object LogUtil {
    private const val TAG = "xdmc"
    /**
     * Read from BuildConfig.DEBUG, so release builds log nothing.
     */
    val LOG = BuildConfig.DEBUG
    fun d(label: String? = null, cls: Class<*>? = null, str: String?) {
        if (LOG){
            // A non-empty label wins, then the class's simple name, then the fixed TAG.
            val tagFinal = when {
                !label.isNullOrEmpty() -> {
                    label
                }
                cls != null -> {
                    cls.simpleName
                }
                else -> {
                    TAG
                }
            }
            var str = str
            // Long messages are split into chunks so that each log line stays within the limit
            val segmentSize: Int = 2001 - tagFinal.length
            // A null message counts as length 0, so the loop is skipped and the final line prints
            // the text null.
            while (str?.length ?: 0 > segmentSize) {
                val logContent = str?.substring(0, segmentSize)
                Log.d(tagFinal, " -->: $logContent")
                str = str?.substring(segmentSize)
            }
            Log.d(tagFinal, " -->: $str")
        }
    }

    /**
     * Same tag choice and chunking as d, logged at error level.
     */
    fun e(label: String? = null, cls: Class<*>? = null, str: String?) {
        if (LOG){
            val tagFinal = when {
                !label.isNullOrEmpty() -> {
                    label
                }
                cls != null -> {
                    cls.simpleName
                }
                else -> {
                    TAG
                }
            }
            var str = str
            val segmentSize: Int = 2001 - tagFinal.length
            while (str?.length ?: 0 > segmentSize) {
                val logContent = str?.substring(0, segmentSize)
                Log.e(tagFinal, " -->: $logContent")
                str = str?.substring(segmentSize)
            }
            Log.e(tagFinal, " -->: $str")
        }
    }

    /**
     * Same tag choice and chunking as d, logged at info level.
     */
    fun i(label: String? = null, cls: Class<*>? = null, str: String?) {
        if (LOG){
            val tagFinal = when {
                !label.isNullOrEmpty() -> {
                    label
                }
                cls != null -> {
                    cls.simpleName
                }
                else -> {
                    TAG
                }
            }
            var str = str
            val segmentSize = 2001 - tagFinal.length
            while (str?.length ?: 0 > segmentSize) {
                val logContent = str?.substring(0, segmentSize)
                Log.i(tagFinal, " -->: $logContent")
                str = str?.substring(segmentSize)
            }
            Log.i(tagFinal, " -->: $str")
        }
    }

}
