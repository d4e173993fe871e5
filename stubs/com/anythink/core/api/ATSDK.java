// Stand-in for the TopOn (AnyThink) mediation SDK entry point: init remembers its arguments; no network.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /** Test switch: when set, the next load of any TopOn ad fails with this error (and clears it). */
    public static AdError nextLoadError;

    private static Context context;
    private static String appId;
    private static String appKey;
    private static boolean started;
    private static boolean networkLogDebug;

    /**
     * Only stores its arguments and contacts nothing, unlike TopOn, whose init sets the SDK up.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.context = context;
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void start() {
        started = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
