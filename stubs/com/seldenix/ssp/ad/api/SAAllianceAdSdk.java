// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: entry point. init keeps its arguments and
// reports success.
package com.seldenix.ssp.ad.api;

import android.content.Context;

public class SAAllianceAdSdk {
    static Integer nextLoadErrorCode;
    static String nextLoadErrorMsg;

    private static final String SDK_VERSION = "stand-in";
    private static final SAAllianceAdManager adManager = new SAAllianceAdManager();
    private static String appId;
    private static Context context;
    private static SAAllianceAdInitParams initParams;

    public static void init(String appId, Context context, SAAllianceAdInitParams params, YTAdInitSdkListener listener) {
        SAAllianceAdSdk.appId = appId;
        SAAllianceAdSdk.context = context;
        SAAllianceAdSdk.initParams = params;
        if (listener != null) {
            listener.initResult(true, "success");
        }
    }

    /** Test switch: the next banner load fails with this code and message. */
    public static void failNextLoad(int code, String msg) {
        nextLoadErrorCode = code;
        nextLoadErrorMsg = msg;
    }

    public static String getYouTuiADNSDKVersion() {
        return SDK_VERSION;
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return adManager;
    }
}
