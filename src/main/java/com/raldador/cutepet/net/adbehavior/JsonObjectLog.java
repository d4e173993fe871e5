/*
 * Builds a single shared JSON payload of device, app and event fields for ad-behaviour logging.
 * The constructor fills the fields that stay fixed for the process, such as device id, screen
 * size, brand and app version. getInstance creates that object lazily under double-checked
 * locking. On every call it then refreshes the per-event fields and strips the ad- and
 * event-specific keys. Every caller gets the same mutable object back, so values one caller adds
 * stay visible until the next getInstance call overwrites or removes them.
 */
package com.raldador.cutepet.net.adbehavior;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.raldador.cutepet.umeng.UMengHelper;
import com.raldador.cutepet.utils.ChannelUtil;
import com.raldador.cutepet.utils.Configs;
import com.raldador.cutepet.utils.DateUtils;
import com.raldador.cutepet.utils.NetUtil;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectLog extends JSONObject {
    /**
     * volatile lets the double-checked lock in getInstance see a fully constructed object, not a
     * half-built one.
     */
    private static volatile JsonObjectLog jsonObjectLog;

    /**
     * Only the first call's context reaches the constructor, so later contexts only affect umid.
     * Any exception is printed and the current instance is still returned, possibly only partly
     * refreshed, or null if construction itself threw.
     */
    public static JsonObjectLog getInstance(Context context) {
        try {
            if (jsonObjectLog == null) {
                synchronized (JsonObjectLog.class) {
                    if (jsonObjectLog == null) {
                        jsonObjectLog = new JsonObjectLog(context);
                    }
                }
            }
            jsonObjectLog.put("ip",Configs.INSTANCE.getInstance().getString("netIp",""));
            jsonObjectLog.put("oaid",Configs.INSTANCE.getInstance().decodeString("oaid",""));
            jsonObjectLog.put("umid", UMConfigure.getUMIDString(context));
            // logId is the current time in milliseconds as a string, so two calls within the same
            // millisecond produce the same logId.
            jsonObjectLog.put("logId", String.valueOf(System.currentTimeMillis()));
            jsonObjectLog.put("dt", DateUtils.longToDate(System.currentTimeMillis()));
            jsonObjectLog.put("gid","-1");
            // Removes keys left by an earlier event so they do not carry into the next log;
            // removing a key that is absent does nothing.
            jsonObjectLog.remove("pid");
            jsonObjectLog.remove("vid");
            jsonObjectLog.remove("frid");
            jsonObjectLog.remove("dr");
            jsonObjectLog.remove("adplat");
            jsonObjectLog.remove("adt");
            jsonObjectLog.remove("ada");
            jsonObjectLog.remove("adid");
            jsonObjectLog.remove("ids");
            jsonObjectLog.remove("tid");
            jsonObjectLog.remove("adinfo");
            jsonObjectLog.remove("adError");
            jsonObjectLog.remove("sceneId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectLog;
    }

    /**
     * Public, so a direct call builds a separate object that getInstance never refreshes.
     */
    public JsonObjectLog(Context context) {
        try {
            String umid = UMengHelper.Companion.getUMidCache("");
            // TextUtils.isEmpty treats null and "" alike, so a missing cached id becomes an empty
            // string rather than null.
            put("did", !TextUtils.isEmpty(umid) ? umid : "");
            put("mac", NetUtil.getMacAddress());
            put("androidId", getAndroidId(context));
            put("package", context.getPackageName());
            put("carrier", NetUtil.getCellularOperatorName(context));
            put("versionCode", getVersionCode());
            put("versionName", getVersionName(context));
            // cid is always 0 here; scid carries the channel from ChannelUtil.
            put("cid", 0);
            put("scid", ChannelUtil.INSTANCE.getChannel());
            // Raw pixel sizes from the given context's display metrics, read once at construction
            // and not updated afterwards.
            put("dw", context.getResources().getDisplayMetrics().widthPixels);
            put("dh", context.getResources().getDisplayMetrics().heightPixels);
            put("pb", Build.BRAND.toLowerCase());
            put("pt", Build.MODEL.toLowerCase());
            put("st", "android");
            put("sv", Build.VERSION.RELEASE);
            put("nt", NetUtil.getNetworkState(context));
            // If the http.agent property is null, Android's JSONObject.put with a null value
            // removes the key instead of storing it.
            put("ua", System.getProperty("http.agent"));
            put("fl", DateUtils.longToDate(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fixed string, not the code read from the package manager.
     */
    public static String getVersionCode() {
        return "55";
    }

    /**
     * Prefixes the installed versionName with "v", so "1.2.0" becomes "v1.2.0". If the package
     * lookup fails, the result is an empty string.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = "v" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Normalises a null ANDROID_ID to an empty string, so callers never receive null.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure
                .getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        if (null == androidId || "".equals(androidId)) {
            androidId = "";
        }
        return androidId;
    }

}
