// Stand-in for the Umeng share SDK's PlatformConfig: only remembers the platform keys it is given.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinSecret;
    private static String qqZoneAppId;
    private static String qqZoneAppKey;
    private static String fileProvider;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinSecret() {
        return weixinSecret;
    }

    public static String getQQZoneAppId() {
        return qqZoneAppId;
    }

    public static String getQQZoneAppKey() {
        return qqZoneAppKey;
    }

    public static String getFileProvider() {
        return fileProvider;
    }
}
