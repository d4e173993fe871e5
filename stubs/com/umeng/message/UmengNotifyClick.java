// Stand-in for the Umeng push SDK's UmengNotifyClick: an activity hands it its intent, and a push
// message carried there (put by the click handler) goes to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        String raw = intent == null ? null : intent.getStringExtra(UMessage.EXTRA_MESSAGE);
        if (raw == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(raw)));
        } catch (JSONException ignored) {
        }
    }
}
