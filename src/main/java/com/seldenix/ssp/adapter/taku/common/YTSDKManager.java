/*
 * Holds process-wide ad SDK settings and performs its initialization. setYTInitConfig stores the
 * debug flag and custom IMEI/OAID in static fields, which initYouTuiADN reads when it builds the
 * init params, so the config must be set before the first init to take effect. Init runs on a pool
 * thread, and the SDK's result listener records success in hasInitSdk. The caller's callback is
 * then posted to the UI thread and reads that flag when it runs. Once the flag is true, later
 * calls skip init and report true at once.
 */
package com.seldenix.ssp.adapter.taku.common;

import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.ad.api.SAAllianceAdInitParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.YTAdInitSdkListener;
import com.seldenix.ssp.adapter.taku.utils.YTStringUtils;
import com.seldenix.ssp.adapter.taku.utils.YTThreadUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class YTSDKManager {

    public static final String YT_TAG = "YTAdapter";
    /**
     * Set only from the SDK's init result; it stays false after a failure, so a later call takes
     * the init path again.
     */
    private static final AtomicBoolean hasInitSdk = new AtomicBoolean(false);
    /**
     * Defaults to true unless the init config supplies a value.
     */
    private static boolean isDebug = true;
    private static String customAndroidID = "";
    private static String customIMEI = "";
    private static String customOAID = "";

    /**
     * Keys looked up in the map passed to setYTInitConfig.
     */
    public static String YTSDKInitParamsIsDebug = "YTSDKInitParamsIsDebug";
    public static String YTSDKInitParamsCustomAndroID = "YTSDKInitParamsCustomAndroID";
    public static String YTSDKInitParamsCustomIMEI = "YTSDKInitParamsCustomIMEI";
    public static String YTSDKInitParamsCustomOAID = "YTSDKInitParamsCustomOAID";

    public static void setYTInitConfig(Map<String, Object> initConfig) {
        if (initConfig == null) return;
        if (initConfig.containsKey(YTSDKInitParamsIsDebug)) {
            // The value must be a Boolean: another type throws ClassCastException, and a null
            // value throws NullPointerException on unboxing.
            isDebug = (Boolean) initConfig.get(YTSDKInitParamsIsDebug);
        }
        if (initConfig.containsKey(YTSDKInitParamsCustomIMEI)) {
            // Stored through String.valueOf, so non-string values are kept as their text form.
            customIMEI = String.valueOf(initConfig.get(YTSDKInitParamsCustomIMEI));
        }
        if (initConfig.containsKey(YTSDKInitParamsCustomOAID)) {
            customOAID = String.valueOf(initConfig.get(YTSDKInitParamsCustomOAID));
        }
    }

    /**
     * 初始化SDK，方法可以多次调用，sdk内部只初始化一次
     *
     * @param context = getApplicationContext
     * @param appID   对应SDK平台配置的应用ID,用于标识正在使用SDK的应用
     */
    public static void initYouTuiADN(final Context context, final String appID, final YtAdInitCallBack ytAdInitCallBack) {
        // Fast path: when already initialized, the callback runs synchronously on the caller's
        // thread with true.
        if (hasInitSdk.get()) {
            if (ytAdInitCallBack != null) {
                Log.i(YT_TAG, "----优推，inits = " + appID + "----");
                ytAdInitCallBack.callBack(hasInitSdk.get());
            }
            return;
        }
        // Builds params and calls the SDK off the calling thread.
        YTThreadUtils.runOnThreadPool(() -> {
            final SAAllianceAdInitParams initAdParams = new SAAllianceAdInitParams.Builder()
                    .setDebug(isDebug)
                    .setCustomImei(YTStringUtils.isNotEmpty(customIMEI) ? customIMEI : "")
                    .setCustomOaid(YTStringUtils.isNotEmpty(customOAID) ? customOAID : "")
                    .build();
            Log.i(YT_TAG, "----优推初始化，app_id = " + appID + "----");
            SAAllianceAdSdk.init(appID, context, initAdParams, new YTAdInitSdkListener() {
                @Override
                public void initResult(boolean isSuccess, String msg) {
                    Log.i(YT_TAG, "----优推初始化，isSuccess = " + isSuccess + "---- msg " + msg);
                    // Records the outcome; false keeps later calls on the init path.
                    hasInitSdk.set(isSuccess);
                }
            });
            // The UI-thread task reads hasInitSdk only when it runs, so it reports whatever the
            // listener has recorded by then.
            if (ytAdInitCallBack != null) {
                YTThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ytAdInitCallBack.callBack(hasInitSdk.get());
                    }
                });
            }
        });
    }

    public static String getYouTuiSdkVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    public static String getYouTuiName() {
        return "YouTui";
    }

    /**
     * Receives the hasInitSdk value, as described above.
     */
    public interface YtAdInitCallBack {
        void callBack(boolean isInit);
    }
}
