/*
 * Turns the ad server's JSON reply into an AdResponse and checks that the first ad's style fits
 * the requesting slot. parseAdResponse is the entry point. It reads the top-level fields and calls
 * parseGlobalConfig and parseSundryParams once. It then builds one AdItem per array entry with
 * parseAppInfo, parseImpressionParams and parseSlotConfig, and hands the filled response to
 * checkAdStyle. The GlobalConfig, the sundry map and the config objects are shared by reference
 * across every AdItem of one reply, and parseAdResponse turns exceptions into an AdResult with an
 * error code instead of throwing.
 */
package com.torvalia;

import android.text.TextUtils;
import android.util.Base64;

import com.torvalia.adsdk.lib.constants.PtgErrorCode;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.AppInfo;
import com.torvalia.adsdk.lib.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdParser {

    /**
     * Returns null for a null input, so AdItem.appInfo is null when the ad has no app object.
     * Every string field is read with optString, so a missing key becomes an empty string rather
     * than null.
     */
    public static AppInfo parseAppInfo(JSONObject appInfoJSON) {
        if (appInfoJSON != null) {
            AppInfo appInfo = new AppInfo();
            appInfo.setIcon_url(appInfoJSON.optString(StringKeys.decodeE("1")));
            appInfo.setName(appInfoJSON.optString(StringKeys.decodeE("2")));
            appInfo.setPackage_name(appInfoJSON.optString(StringKeys.decodeE("3")));
            appInfo.setAppVersion(appInfoJSON.optString(StringKeys.decodeE("4")));
            appInfo.setDevelopers(appInfoJSON.optString(StringKeys.decodeE("5")));
            appInfo.setPrivacyProtocolUrl(appInfoJSON.optString(StringKeys.decodeE("6")));
            appInfo.setPermissionProtocolUrl(appInfoJSON.optString(StringKeys.decodeE("7")));
            appInfo.setFunctionDescUrl(appInfoJSON.optString(StringKeys.decodeE("8")));
            JSONObject wechatInfo = appInfoJSON.optJSONObject(StringKeys.decodeE("9"));
            // Stays null unless the nested object is present, so readers of the wechat extension
            // must handle null.
            WechatExtInfo wechatExtInfo = null;
            if (wechatInfo != null) {
                wechatExtInfo = new WechatExtInfo();
                // Keys for this nested object come from StringKeys.keyMap passed through
                // CryptoUtils.decryptString, unlike the StringKeys.decodeE keys above. A missing
                // type defaults to 0.
                wechatExtInfo.type = wechatInfo.optInt(CryptoUtils.decryptString((String) StringKeys.keyMap.get("1")));
                wechatExtInfo.userName = wechatInfo.optString(CryptoUtils.decryptString((String) StringKeys.keyMap.get("2")));
                wechatExtInfo.path = wechatInfo.optString(CryptoUtils.decryptString((String) StringKeys.keyMap.get("3")));
                wechatExtInfo.extraData = wechatInfo.optString(CryptoUtils.decryptString((String) StringKeys.keyMap.get("4")));
                wechatExtInfo.appId = wechatInfo.optString(CryptoUtils.decryptString((String) StringKeys.keyMap.get("5")));
            }
            appInfo.setWechatExt(wechatExtInfo);
            return appInfo;
        }
        return null;
    }

    /**
     * Outcome of parsing or style checking. As every return site in this class builds it, a
     * success carries the response with a null error, and a failure carries the error with a null
     * response.
     */
    public static final class AdResult {
        public final boolean success;
        public final AdResponse response;
        public final AdError error;

        /**
         * Takes the concrete AdErrorImpl but stores it in the AdError-typed field that callers
         * read.
         */
        public AdResult(boolean success, AdResponse response, AdErrorImpl error) {
            this.success = success;
            this.response = response;
            this.error = error;
        }
    }

    /**
     * Never returns null: if parsing fails, the result is a default-constructed GlobalConfig.
     */
    public static GlobalConfig parseGlobalConfig(String configJsonEncoded) {
        String decodeString;
        // The value is expected as Base64 of encrypted JSON. If decoding or CryptoUtils.decrypt
        // throws, the raw string itself is parsed as JSON, so a string that fails to decode or
        // decrypt is still tried as plain JSON.
        try {
            byte[] data = Base64.decode(configJsonEncoded, Base64.NO_WRAP);
            String key = KeyProvider.getKey();
            decodeString = CryptoUtils.decrypt(data, key);
        } catch (Exception e) {
            decodeString = configJsonEncoded;
        }
        GlobalConfig globalConfig;
        try {
            globalConfig = new GlobalConfig();
            JSONObject jsonObject = new JSONObject(decodeString);
            globalConfig.configType = jsonObject.optInt(StringKeys.decodeF("1"));
            // timeout and fallbackCode default to 1501 and maxRetry to 1 when their keys are
            // missing. The other ints default to 0 and the booleans to false.
            globalConfig.timeout = jsonObject.optInt(StringKeys.decodeF("2"), 1501);
            JSONArray intervalArray = jsonObject.optJSONArray(StringKeys.decodeF("19"));
            // Left null when the array is absent, unlike blockedPkgs, which is always a list.
            // Non-numeric entries become 0 through optInt.
            List<Integer> intervalList = null;
            if (intervalArray != null) {
                final int length = intervalArray.length();
                intervalList = new ArrayList<>();
                for (int x = 0; x < length; x++) {
                    intervalList.add(intervalArray.optInt(x));
                }
            }
            globalConfig.intervalList = intervalList;
            globalConfig.fallbackCode = jsonObject.optInt(StringKeys.decodeF("3"), 1501);
            globalConfig.enableLog = jsonObject.optBoolean(StringKeys.decodeF("4"));
            globalConfig.level = jsonObject.optInt(StringKeys.decodeF("5"));
            globalConfig.count = jsonObject.optInt(StringKeys.decodeF("6"));
            globalConfig.maxRetry = jsonObject.optInt(StringKeys.decodeF("7"), 1);
            globalConfig.enableCache = jsonObject.optBoolean(StringKeys.decodeF("8"));
            globalConfig.cacheCount = jsonObject.optInt(StringKeys.decodeF("9"));
            globalConfig.cacheTime = jsonObject.optLong(StringKeys.decodeF("10"));
            globalConfig.delay = jsonObject.optInt(StringKeys.decodeF("11"));
            globalConfig.reportEnabled = jsonObject.optBoolean(StringKeys.decodeF("12"));
            globalConfig.skipEnabled = jsonObject.optBoolean(StringKeys.decodeF("13"));
            globalConfig.muteEnabled = jsonObject.optBoolean(StringKeys.decodeF("14"));
            JSONArray jsonArray = jsonObject.optJSONArray(StringKeys.decodeF("15"));
            // Always non-null, possibly empty, so blockedPkgs can be iterated without a null
            // check.
            List<String> list = new ArrayList<String>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.optString(i));
                }
            }
            globalConfig.blockedPkgs = list;
            // Sizes default to 36 and scales to 3. optDouble returns a double, which is narrowed
            // to float here.
            globalConfig.widthDp = (float) (jsonObject.optDouble(StringKeys.decodeF("17"), 36));
            globalConfig.heightDp = (float) (jsonObject.optDouble(StringKeys.decodeF("18"), 36));
            globalConfig.scaleX = (float) jsonObject.optDouble(StringKeys.decodeF("23"), 3);
            globalConfig.scaleY = (float) jsonObject.optDouble(StringKeys.decodeF("24"), 3);
            globalConfig.showClose = jsonObject.optBoolean(StringKeys.decodeF("20"), false);
            globalConfig.showSkip = jsonObject.optBoolean(StringKeys.decodeF("21"), false);
            // This field holds a JSON object as text, or an embedded object whose JSON text
            // optString returns. Each value is flattened to a string, e.g. {a:1, b:true} gives a
            // to 1 and b to true, both as strings.
            String extraJson = jsonObject.optString(StringKeys.decodeF("22"));
            Map<String, String> extraMap = null;
            // Errors in this nested object are swallowed, so a malformed extra field only leaves
            // extraParams null and does not discard the rest of the config.
            try {
                if (!TextUtils.isEmpty(extraJson)) {
                    Map<String, String> parsedMap = new HashMap<>();
                    JSONObject extraJsonObject = new JSONObject(extraJson);
                    Iterator keys = extraJsonObject.keys();
                    while (keys.hasNext()) {
                        String k = (String) keys.next();
                        String v = extraJsonObject.optString(k);
                        parsedMap.put(k, v);
                    }
                    extraMap = parsedMap;
                }
            } catch (Exception ignored) {
                //ignored
            }
            globalConfig.extraParams = extraMap;
            return globalConfig;
        } catch (Exception ignored) {
            globalConfig = new GlobalConfig();
        }
        return globalConfig;
    }

    /**
     * Requires a non-null adItemJSON. Leaves zeroImpUrls and impUrlMap untouched when the "imp"
     * object is absent.
     */
    public static void parseImpressionParams(JSONObject adItemJSON, AdItem adItem) {
        // The object maps duration keys to URL arrays. Key 0 goes to zeroImpUrls and every other
        // all-digit key goes to impUrlMap.
        JSONObject impDurJSON = adItemJSON.optJSONObject("imp");
        if (impDurJSON != null) {
            JSONArray zeroJSONArray = impDurJSON.optJSONArray("0");
            // zeroImpUrls becomes an empty list when key 0 is missing, so it is non-null whenever
            // the imp object exists.
            List<String> zeroList = new ArrayList<>();
            if (zeroJSONArray != null) {
                for (int t = 0; t < zeroJSONArray.length(); t++) {
                    zeroList.add(zeroJSONArray.optString(t));
                }
            }
            adItem.zeroImpUrls = zeroList;
            Map<Long, List<String>> impUrlMap = new HashMap<>();
            // Example: {0:[a], 5:[b,c], x:[d]} gives zeroImpUrls [a] and impUrlMap {5:[b,c]}. x is
            // skipped as non-digit, and 0 is skipped below because it was handled above.
            Iterator<String> itor = impDurJSON.keys();
            while (itor.hasNext()) {
                final String next = itor.next();
                if (TextUtils.isDigitsOnly(next)) {
                    // A digit-only key too long for a long makes parseLong throw
                    // NumberFormatException, and so does an empty key, which also passes
                    // isDigitsOnly. Nothing here catches it, so inside parseAdResponse it ends the
                    // whole reply with error 1004.
                    long duration = Long.parseLong(next);
                    if (duration == 0) {
                        continue;
                    }
                    // A key whose value is not an array still gets an entry, mapped to an empty
                    // list.
                    JSONArray impJSONArray = impDurJSON.optJSONArray(next);
                    List<String> urlList = new ArrayList<>();
                    if (impJSONArray != null) {
                        for (int u = 0; u < impJSONArray.length(); u++) {
                            urlList.add(impJSONArray.optString(u));
                        }
                    }
                    impUrlMap.put(duration, urlList);
                }
            }
            adItem.impUrlMap = impUrlMap;
        }
    }

    /**
     * 检查广告样式,是否是本模版可以展示的广告样式
     */
    public static AdResult checkAdStyle(AdResponse response, AdSlot slot) {
        // Checks run in this order: slot, then ad list, then self-render, then stype. The first
        // failing check decides the error code, 50027 for a null slot.
        if (slot == null) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50027;
            error.errorMessage = PtgErrorCode.AD_SLOT_ERROR();
            return new AdResult(false, null, error);
        }

        // response must be non-null. A null response throws here instead of returning an error.
        List<AdItem> ads = response.ads;
        if (ads == null || ads.isEmpty()) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50028;
            error.errorMessage = PtgErrorCode.AD_DATA_ERROR();
            return new AdResult(false, null, error);
        }

        final int stype = slot.getStype();

        // Only the first ad decides the style, and later ads are not checked. A null first entry
        // is treated as an empty style code, which fails the fixed codes 101, 201 and 401.
        AdItem aditem = ads.get(0);
        final boolean isDirectShow;
        final String styleCode;

        if (aditem != null) {
            styleCode = aditem.getStyleCode();
            isDirectShow = aditem.isDirectShow();
        } else {
            styleCode = "";
            isDirectShow = false;
        }

        // 开发者自行渲染，不检查具体样式
        if (slot.isSelfRender()) {

            // Self-rendered slots succeed with any style, but only after the ad list was found
            // non-empty.
            return new AdResult(true, response, null);
        }

        // Stays false unless a matching style name is found and reported as supported.
        boolean bSupport = false;
        // Stypes 6, 7 and 100 each accept one fixed style code: 101, 201 and 401. Stypes 8 and 5
        // look the style up in a list of style types. Any other stype fails with 50029.
        if (6 == stype) {
            if ("101".equals(styleCode)) {
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50029;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        } else if (8 == stype) {
            // Scans the types from StyleUtils.getStyleTypes(6) for the one whose Stype8Style name
            // equals the style code, and stops at the first match.
            int[] types = StyleUtils.getStyleTypes(6);
            for (int type : types) {
                final String name = Stype8Style.getName(type);
                if (name.equals(styleCode)) {
                    // Direct-show ads are checked with isSupportedWithFlag instead of isSupported,
                    // so one style can be allowed in one mode and rejected in the other.
                    if (isDirectShow) {
                        bSupport = Stype8Style.isSupportedWithFlag(type);
                    } else {
                        bSupport = Stype8Style.isSupported(type);
                    }
                    break;
                }
            }
            if (bSupport) {
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50029;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        } else if (5 == stype) {
            // Same lookup as for stype 8, but over StyleUtils.getStyleTypes(7) and Stype5Style.
            int[] miniAppTypes = StyleUtils.getStyleTypes(7);
            for (int miniAppType : miniAppTypes) {
                final String name = Stype5Style.getName(miniAppType);
                if (name.equals(styleCode)) {
                    if (isDirectShow) {
                        bSupport = Stype5Style.isSupportedWithFlag(miniAppType);
                    } else {
                        bSupport = Stype5Style.isSupported(miniAppType);
                    }
                    break;
                }
            }
            if (bSupport) {
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50029;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        } else if (7 == stype) {
            if ("201".equals(styleCode)) {
                bSupport = true;
            } else {
                bSupport = false;
            }

            if (bSupport) {
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50029;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        } else if (100 == stype) {
            if ("401".equals(styleCode)) {
                bSupport = true;

            } else {
                bSupport = false;
            }
            if (bSupport) {
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 50029;
            error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        }

        // Reached for any stype without a rule, e.g. stype 3 with any style code.
        AdErrorImpl error = new AdErrorImpl();
        error.errorCode = 50029;
        error.errorMessage = PtgErrorCode.AD_STYLE_ERROR();
        return new AdResult(false, null, error);
    }

    /**
     * slot must be non-null once the reply holds at least one ad, because each item reads
     * slot.getStype(). A null slot then ends in error 1004, so the 50027 branch of checkAdStyle is
     * reached only by direct callers.
     */
    public static AdResult parseAdResponse(AdSlot slot, String adfJson) {
        AdResponse response = new AdResponse();
        try {
            JSONObject json = new JSONObject(adfJson);
            // The same requestId is copied into every AdItem built below.
            String requestId = json.optString(StringKeys.decodeA("1"));
            response.requestId = requestId;
            response.code = json.optInt(StringKeys.decodeA("2"));
            response.message = json.optString(StringKeys.decodeA("3"));
            response.cacheTime = json.optLong(StringKeys.decodeA("4"));
            response.traceId = json.optString(StringKeys.decodeA("5"));
            response.timestamp = json.optLong(StringKeys.decodeA("6"));
            response.sundryJson = json.optString(StringKeys.decodeA("7"));
            // A missing or zero timestamp is replaced by the local time and written back into json
            // before rawJson is taken, so the stored raw text always carries a timestamp.
            if (response.timestamp == 0) {
                response.timestamp = System.currentTimeMillis();
                json.put(StringKeys.decodeA("6"), response.timestamp);
            }
            response.rawJson = json.toString();
            // The global config comes from a string field of the reply and may be encrypted.
            // parseGlobalConfig never returns null, so the reads of globalConfig below need no
            // null check.
            GlobalConfig globalConfig = parseGlobalConfig(json.optString(StringKeys.decodeA("8")));
            Map<String, String> sundryParams = parseSundryParams(response.sundryJson);
            // Stored as the text true or false. It is true only when both isReportable() and
            // reportEnabled are true.
            sundryParams.put("iReportM", String.valueOf(
                    globalConfig.isReportable() && globalConfig.reportEnabled));
            CommonConfig commonConfig = null;
            IncentiveVideoConfig incentiveVideoConfig = null;
            InterstitialConfig interstitialConfig = null;
            Map<String, String> commonParams = null;

            // Failures in this optional config block are swallowed, and fields assigned before the
            // failing step keep their values. For example, incentiveVideoConfig can be set while
            // the others stay null.
            try {
                String configJson = json.optString(StringKeys.decodeA("10"));
                if (!TextUtils.isEmpty(configJson)) {
                    JSONObject jsonObject = new JSONObject(configJson);
                    incentiveVideoConfig = IncentiveVideoConfig.parse(jsonObject.optJSONObject("incentiveVideoConfig"));
                    JSONObject interstitialJSON = jsonObject.optJSONObject("interstitialConfig");
                    // Once this block gets past IncentiveVideoConfig.parse, interstitialConfig is
                    // non-null. Its screenType and screenMode are both 0 when its object is
                    // missing.
                    InterstitialConfig interstitial = new InterstitialConfig();

                    if (interstitialJSON != null) {
                        interstitial.screenType = interstitialJSON.optInt("screenType");
                        interstitial.screenMode = interstitialJSON.optInt("screenMode");
                    }
                    interstitialConfig = interstitial;

                    commonConfig = CommonConfig.parse(jsonObject.optJSONObject("commonConfig"));

                    // Copies every top-level key of the config object, including the three objects
                    // parsed above, with nested objects kept as their JSON text.
                    commonParams = new HashMap<>();
                    Iterator<?> keyIt = jsonObject.keys();
                    while (keyIt.hasNext()) {
                        String key = (String) keyIt.next();
                        String val = jsonObject.optString(key);
                        commonParams.put(key, val);
                    }

                }
            } catch (Exception ignored) {
            }
            List<AdItem> ads = new ArrayList<>();
            JSONArray adJson = json.optJSONArray(StringKeys.decodeA("9"));
            if (adJson != null) {
                // One time value is taken for the whole reply, so all of its items share the same
                // createTime.
                final long now = System.currentTimeMillis();
                for (int i = 0, size = adJson.length(); i < size; i++) {
                    AdItem adItem = new AdItem();
                    adItem.requestId = requestId;
                    adItem.createTime = now;
                    adItem.slotType = slot.getStype();
                    // A non-object entry still yields an AdItem with only requestId, createTime
                    // and slotType set. It is added to the list and counts toward a non-empty
                    // result.
                    JSONObject adItemJSON = adJson.optJSONObject(i);
                    if (adItemJSON != null) {
                        adItem.adId = adItemJSON.optInt(StringKeys.decodeB("1"));
                        adItem.title = adItemJSON.optString(StringKeys.decodeB("2"));
                        adItem.adFlag = adItemJSON.optInt(StringKeys.decodeB("3"));
                        adItemJSON.optString(StringKeys.decodeB("4"));
                        adItem.payType = adItemJSON.optInt(StringKeys.decodeB("5"));
                        adItem.landingUrl = adItemJSON.optString(StringKeys.decodeB("6"));
                        adItem.downloadUrl = adItemJSON.optString(StringKeys.decodeB("7"));
                        adItem.packageName = adItemJSON.optString(StringKeys.decodeB("8"));
                        adItemJSON.optString(StringKeys.decodeB("9"));
                        // URL-decoded as UTF-8, e.g. a%20b+c becomes a b c. A malformed escape
                        // throws IllegalArgumentException, which the inner catch does not take, so
                        // it ends the parse with error 1004.
                        String desc = adItemJSON.optString(StringKeys.decodeB("10"));
                        if (desc != null) {
                            try {
                                desc = URLDecoder.decode(desc, "utf-8");
                            } catch (UnsupportedEncodingException ignored) {
                                desc = "";
                            }
                        } else {
                            desc = "";
                        }
                        adItem.description = desc;
                        adItem.globalConfig = globalConfig;
                        adItem.sundryParams = sundryParams;
                        adItem.validTime = adItemJSON.optLong(StringKeys.decodeB("11"));
                        JSONObject crowdJson = adItemJSON.optJSONObject(StringKeys.decodeB("12"));
                        if (crowdJson != null) {
                            crowdJson.optString(StringKeys.decodeE("10"));
                            crowdJson.optString(StringKeys.decodeE("11"));
                            crowdJson.optString(StringKeys.decodeE("12"));
                            crowdJson.optString(StringKeys.decodeE("13"));
                        }
                        adItem.appInfo = parseAppInfo(adItemJSON.optJSONObject(StringKeys.decodeB("13")));

                        JSONArray impTarget = adItemJSON.optJSONArray(StringKeys.decodeB("14"));
                        List<String> impPackageNames = new ArrayList<>();
                        if (impTarget != null) {
                            for (int t = 0; t < impTarget.length(); t++) {
                                impPackageNames.add(impTarget.optString(t));
                            }
                        }

                        JSONArray clickUrlJSONArray = adItemJSON.optJSONArray(StringKeys.decodeB("15"));
                        List<String> clickUrlList = new ArrayList<>();
                        if (clickUrlJSONArray != null) {
                            for (int u = 0; u < clickUrlJSONArray.length(); u++) {
                                clickUrlList.add(clickUrlJSONArray.optString(u));
                            }
                        }
                        adItem.clickUrls = clickUrlList;

                        JSONArray impUrlJSONArray = adItemJSON.optJSONArray(StringKeys.decodeB("16"));
                        List<String> impUrlList = new ArrayList<>();
                        if (impUrlJSONArray != null) {
                            for (int u = 0; u < impUrlJSONArray.length(); u++) {
                                impUrlList.add(impUrlJSONArray.optString(u));
                            }
                        }
                        adItem.impUrls = impUrlList;

                        JSONArray dwellTimeJSONArray = adItemJSON.optJSONArray(StringKeys.decodeB("17"));
                        List<String> dwellTimeList = new ArrayList<>();
                        if (dwellTimeJSONArray != null) {
                            for (int h = 0; h < dwellTimeJSONArray.length(); h++) {
                                dwellTimeList.add(dwellTimeJSONArray.optString(h));
                            }
                        }
                        // An exception from a duration key inside this call fails the whole reply
                        // with 1004, not just this item.
                        parseImpressionParams(adItemJSON, adItem);

                        JSONObject adTrackingJSON = adItemJSON.optJSONObject(StringKeys.decodeB("18"));
                        // Each tracking key maps to its URL list, and a key whose value is not an
                        // array maps to an empty list. The map is non-null even when the tracking
                        // object is absent.
                        Map<String, List<String>> tracking = new HashMap<>();
                        if (adTrackingJSON != null) {
                            Iterator<String> itor = adTrackingJSON.keys();
                            while (itor.hasNext()) {
                                String key = itor.next();
                                JSONArray trackingJSONArray = adTrackingJSON.optJSONArray(key);
                                List<String> trackingList = new ArrayList<>();
                                if (trackingJSONArray != null) {
                                    for (int h = 0; h < trackingJSONArray.length(); h++) {
                                        trackingList.add(trackingJSONArray.optString(h));
                                    }
                                }
                                tracking.put(key, trackingList);
                            }
                        }
                        adItem.trackingMap = tracking;

                        JSONObject slotConfigJSON = adItemJSON.optJSONObject(StringKeys.decodeB("19"));
                        // slotConfig is null when the ad has no slot config object.
                        adItem.slotConfig = parseSlotConfig(slotConfigJSON);
                        adItem.adCode = adItemJSON.optString(StringKeys.decodeB("20"));

                        JSONArray tagJSONArray = adItemJSON.optJSONArray(StringKeys.decodeB("21"));
                        List<String> adTags = new ArrayList<>();
                        if (tagJSONArray != null) {
                            for (int h = 0; h < tagJSONArray.length(); h++) {
                                adTags.add(tagJSONArray.optString(h));
                            }
                        }
                        adItem.tags = adTags;

                        JSONArray keywordJSONArray = adItemJSON.optJSONArray(StringKeys.decodeB("22"));
                        List<String> adKeywords = new ArrayList<>();
                        if (keywordJSONArray != null) {
                            for (int h = 0; h < keywordJSONArray.length(); h++) {
                                adKeywords.add(keywordJSONArray.optString(h));
                            }
                        }
                        adItem.keywords = adKeywords;

                        adItem.extraInfo = adItemJSON.optString(StringKeys.decodeB("23"));

                        // Defaults to 3000 when missing, independent of GlobalConfig.timeout,
                        // which defaults to 1501.
                        adItem.timeout = adItemJSON.optInt(StringKeys.decodeB("24"), 3000);

                        // These config objects are null when the config string was empty or failed
                        // to parse before reaching them.
                        adItem.commonConfig = commonConfig;
                        adItem.incentiveConfig = incentiveVideoConfig;
                        adItem.interstitialConfig = interstitialConfig;
                        adItem.commonParams = commonParams;

                        // Example: a self-rendered slot with usedFor 1 and configType 2 gives
                        // true. configType 0, the value when the key is missing or the config fell
                        // back to defaults, gives false.
                        adItem.selfRender = slot.isSelfRender() && slot.getUsedFor() == 1 && (globalConfig.configType == 1 || globalConfig.configType == 2);
                    }
                    ads.add(adItem);
                }
            }
            response.ads = ads;
            // Only a non-empty list reaches checkAdStyle, and its success or error result is
            // returned unchanged.
            if (!ads.isEmpty()) {
                return checkAdStyle(response, slot);
            }
            // A missing or empty ad array gives error 10000 with a fixed message.
            AdErrorImpl error = new AdErrorImpl(10000, "没有获取到广告", null);
            return new AdResult(false, null, error);
        } catch (Exception e) {
            String error = e.getMessage();
            AdErrorImpl err = new AdErrorImpl(1004, error, null);
            return new AdResult(false, null, err);
        }
    }

    /**
     * Reads a field named sundryParams inside the given JSON and flattens that nested object. For
     * example, a sundryParams string holding {a:1} gives a to 1. Top-level keys other than
     * sundryParams are ignored.
     */
    public static HashMap<String, String> parseSundryParams(String sundryParamsJson) {
        // Always returns a non-null mutable map, empty for empty or malformed input, because
        // parseAdResponse puts iReportM into it.
        HashMap<String, String> sundryParams = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(sundryParamsJson)) {
                JSONObject sundryParamsObject = new JSONObject(sundryParamsJson);
                String nestedSundryParams = sundryParamsObject.optString("sundryParams");
                if (!TextUtils.isEmpty(nestedSundryParams)) {
                    sundryParamsObject = new JSONObject(nestedSundryParams);
                    Iterator<String> compositeKeys = sundryParamsObject.keys();
                    while (compositeKeys.hasNext()) {
                        String key = compositeKeys.next();
                        String val = sundryParamsObject.optString(key);
                        sundryParams.put(key, val);
                    }
                }
            }
        } catch (Exception ignored) {
            //ignored
        }
        return sundryParams;
    }

    /**
     * Returns null for a null input. Otherwise it always returns a SlotConfig whose entries and
     * feature may each be null.
     */
    public static SlotConfig parseSlotConfig(JSONObject slotConfigJSON) {
        if (slotConfigJSON != null) {
            JSONArray entryConfigsJSON = slotConfigJSON.optJSONArray(StringKeys.decodeC("1"));
            List<ConfigEntry> entries = null;
            if (entryConfigsJSON != null) {
                int count = entryConfigsJSON.length();
                if (count > 0) {
                    entries = new ArrayList<>();
                    // Entries with an empty app id are skipped. A non-object element makes
                    // optJSONObject return null, so the next line throws and fails the whole
                    // reply.
                    for (int i = 0; i < count; i++) {
                        JSONObject config = entryConfigsJSON.optJSONObject(i);
                        String appId = config.optString(StringKeys.decodeD("1"));
                        if (!TextUtils.isEmpty(appId)) {
                            ConfigEntry item = new ConfigEntry();
                            item.key = appId;
                            item.entryType = config.optInt(StringKeys.decodeD("2"));
                            item.entryValue = config.optInt(StringKeys.decodeD("3"));
                            config.optString(StringKeys.decodeD("5"));

                            entries.add(item);
                        }
                    }
                    // A list whose entries were all skipped is set back to null, so entries is
                    // either null or non-empty.
                    if (entries.isEmpty()) {
                        entries = null;
                    }
                }
            }
            JSONObject featureConfigJSON = slotConfigJSON.optJSONObject(StringKeys.decodeC("2"));
            FeatureConfig feature = null;
            if (featureConfigJSON != null) {
                // The feature is built only when its id is non-empty. Otherwise feature stays
                // null, even if its other fields are present.
                String featureId = featureConfigJSON.optString(StringKeys.decodeD("1"));
                if (!TextUtils.isEmpty(featureId)) {
                    feature = new FeatureConfig();
                    feature.featureId = featureId;
                    feature.featureType = featureConfigJSON.optInt(StringKeys.decodeD("2"));
                    feature.featureVersion = featureConfigJSON.optInt(StringKeys.decodeD("3"));
                    feature.featureFlags = featureConfigJSON.optInt(StringKeys.decodeD("4"));
                    featureConfigJSON.optString(StringKeys.decodeD("5"));
                    feature.featureUrl = featureConfigJSON.optString(StringKeys.decodeD("6"));
                }
            }
            SlotConfig slotConfig = new SlotConfig();
            slotConfig.title = slotConfigJSON.optString(StringKeys.decodeC("3"));
            slotConfig.subtitle = slotConfigJSON.optString(StringKeys.decodeC("4"));
            slotConfig.iconUrl = slotConfigJSON.optString(StringKeys.decodeC("5"));
            slotConfig.bgUrl = slotConfigJSON.optString(StringKeys.decodeC("6"));
            slotConfig.buttonText = slotConfigJSON.optString(StringKeys.decodeC("7"));
            slotConfig.linkUrl = slotConfigJSON.optString(StringKeys.decodeC("8"));
            slotConfig.remark = slotConfigJSON.optString(StringKeys.decodeC("9"));

            slotConfig.entries = entries;
            slotConfig.feature = feature;
            return slotConfig;
        }
        return null;
    }
}
