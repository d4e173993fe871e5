// Stand-in for the AppLog (Bytedance attribution) deep-link listener.
package com.bytedance.applog.alink;

import org.json.JSONObject;

public interface IALinkListener {
    void onALinkData(JSONObject routingInfo, Exception exception);

    void onAttributionData(JSONObject routingInfo, Exception exception);

    void onAttributionFailedCallback(Exception exception);
}
