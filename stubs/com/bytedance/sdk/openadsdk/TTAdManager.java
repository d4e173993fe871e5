// Stand-in for Pangle (CSJ/GroMore), used by the app only with GroMore as its engine (isGroMore() is false):
// makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
