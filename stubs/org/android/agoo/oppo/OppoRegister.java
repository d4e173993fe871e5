// Stand-in for the Umeng push SDK's OPPO channel registrar: no OPPO push service runs here, so
// register only remembers what it was given.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static String appKey;
    private static String appSecret;

    public static void register(Context context, String appKey, String appSecret) {
        OppoRegister.appKey = appKey;
        OppoRegister.appSecret = appSecret;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
