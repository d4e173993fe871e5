// Stand-in for the Umeng common SDK's UMConfigure: nothing here reads what init is given, so it is
// not kept; the device ids (UMID, OAID) are made once and kept in the app's own storage.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static String getUMIDString(Context context) {
        return deviceId(context, "umid", UUID.randomUUID().toString().replace("-", ""));
    }

    /**
     * This stub calls the listener at once on the caller's thread, while Umeng looks the OAID up
     * in the background and calls back later.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onOaidGot(deviceId(context, "oaid", UUID.randomUUID().toString()));
    }

    private static synchronized String deviceId(Context context, String key, String fresh) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_common", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = fresh;
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
