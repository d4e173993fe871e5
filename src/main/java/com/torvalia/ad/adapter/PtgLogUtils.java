/*
 * Writes debug lines under one fixed tag, only while the static isDebug flag is set.
 */
package com.torvalia.ad.adapter;

import android.util.Log;

public class PtgLogUtils {

    public static final String TAG = "TOFancyLog";

    /**
     * Also passed as the SDK's debug setting during initialization.
     */
    public static boolean isDebug = false;

    public static void d(String value) {
        if (isDebug) {
            Log.d(TAG, value);
        }
    }

}
