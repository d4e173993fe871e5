// Stand-in for the Umeng push SDK's UMessage: a push message read from its raw JSON
// ({"msg_id", "display_type", "body": {"title", "text"}}).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    /** Intent extra under which a clicked message's raw JSON travels to the opened activity. */
    public static final String EXTRA_MESSAGE = "umeng_push_message";

    public final String msg_id;
    public final String display_type;
    public final String title;
    public final String text;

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
    }

    public JSONObject getRaw() {
        return raw;
    }
}
