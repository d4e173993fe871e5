// Stand-in for the Umeng push SDK's PushAgent: its display settings and click handler are not kept
// (no push service runs here, and a notification opens the app itself), register answers with a
// device token made once and kept in the app's own storage, and the message handler set here is the
// one a delivered message goes to (getMessageHandler().handleMessage(..)).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;

    private Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /**
     * Registration in this stub succeeds at once on the caller's thread and never reaches
     * onFailure, while Umeng registers with its push service and calls back later.
     */
    public void register(UPushRegisterCallback callback) {
        callback.onSuccess(getRegistrationId());
    }

    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString("device_token", token).commit();
        }
        return token;
    }

    public void setPackageListenerEnable(boolean enable) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
