// Stand-in for the Umeng push SDK's UMessage: a push message read from its raw JSON
// ({"msg_id", "display_type", "body": {"title", "text", "after_open", "url", "activity"}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    /** Intent extra under which a clicked message's raw JSON travels to the opened activity. */
    public static final String EXTRA_MESSAGE = "umeng_push_message";

    public final String msg_id;
    public final String display_type;
    public final String title;
    public final String text;
    public final String after_open;
    public final String url;
    public final String activity;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type", "notification");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url");
        activity = body.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
