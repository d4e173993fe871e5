// Stand-in for the QQ open SDK's sign-in (Tencent): login answers at once with onComplete and a
// response of {ret, openid, access_token, expires_in}; the openid is made once per device and kept,
// the access token is new each time.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final long EXPIRES_IN = 7776000L;

    private final String appId;
    private final Context context;
    private long sessionExpiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * The QQ SDK records the user's privacy consent through this call; this stub ignores the flag,
     * so nothing depends on it being set.
     */
    public static void setIsPermissionGranted(boolean granted) {
    }

    /**
     * The QQ SDK hands the QQ app's login result to the listener here; this stub ignores every
     * argument and returns false, because login has already answered.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return System.currentTimeMillis() < sessionExpiresAt;
    }

    /**
     * The QQ SDK's login opens QQ or a web page and reports later through onActivityResultData;
     * this stub calls onComplete before returning, with a random token and no check of scope.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId());
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionExpiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        listener.onComplete(response);
        return 0;
    }

    private synchronized String openId() {
        SharedPreferences prefs = context.getSharedPreferences("tencent_open_" + appId, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).commit();
        }
        return openId;
    }
}
