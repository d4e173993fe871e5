// Stand-in for the Umeng share SDK's PlatformConfig: the share stand-in needs no platform keys, so
// the ones given here are not kept.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String secret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setFileProvider(String authority) {
    }
}
