// Stand-in for the Umeng push SDK's vendor-channel token callback.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
