/*
 * Public mutable fields with no checks or defaults, so any field never set stays null, 0 or false.
 * The two accessors derive their values from adCode and adFlag and hold no state of their own.
 */
package com.torvalia;

import com.torvalia.adsdk.lib.model.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * One ad of a response, filled by AdParser.parseAdResponse.
 */
public final class AdItem {
    public String requestId;
    public long createTime;
    public int slotType;
    public int adId;
    public String title;
    public int adFlag;
    public int payType;
    public String landingUrl;
    public String downloadUrl;
    public String packageName;
    public String description;
    public GlobalConfig globalConfig;
    public Map<String, String> sundryParams;
    public long validTime;
    public AppInfo appInfo;
    public List<String> clickUrls;
    public List<String> impUrls;
    public List<String> zeroImpUrls;
    public Map<Long, List<String>> impUrlMap;
    public Map<String, List<String>> trackingMap;
    public SlotConfig slotConfig;
    public String adCode;
    public List<String> tags;
    public List<String> keywords;
    public String extraInfo;
    public int timeout;
    public CommonConfig commonConfig;
    public IncentiveVideoConfig incentiveConfig;
    public InterstitialConfig interstitialConfig;
    public Map<String, String> commonParams;
    public boolean selfRender;

    /**
     * The ad's style code, checked against the slot's styles in AdParser.checkAdStyle.
     */
    public String getStyleCode() {
        // The style code is adCode itself, so a null adCode gives a null style code.
        return adCode;
    }

    /**
     * An ad flagged 1 is shown directly.
     */
    public boolean isDirectShow() {
        // Any other value, including the default 0, means the ad is not shown directly.
        return adFlag == 1;
    }
}
