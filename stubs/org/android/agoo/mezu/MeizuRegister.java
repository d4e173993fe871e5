// Stand-in for the Umeng push SDK's Meizu channel registrar: no Meizu push service runs here, so
// register only remembers what it was given.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String appId, String appKey) {
        MeizuRegister.appId = appId;
        MeizuRegister.appKey = appKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
