/*
 * Static helpers shared by the adapters: SDK version strings and mapping serverExtra "load_type"
 * to a PtgAdLoadType.
 */
package com.torvalia.ad.adapter;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.model.PtgAdLoadType;

import java.util.Map;

public class PtgSdkUtils {
  public static String devMpVersion() {
    return PtgAdSdk.getConfig().getSdkVersionName();
  }

  public static String devTopOnVersion() {
    return "6.4.87";
  }

  /**
   * Only the exact strings "1" (LOAD) and "2" (PRELOAD) match; a null map, missing key, other
   * string or non-String value such as Integer 1 gives UNKNOWN.
   */
  public static PtgAdLoadType buildLoadType(Map<String, Object> serverExtra) {
    try {
        if (serverExtra != null) {
            Object adLoadType = serverExtra.get("load_type");
            if ("1".equals(adLoadType)) {
                return PtgAdLoadType.LOAD;
            } else if ("2".equals(adLoadType)) {
                return PtgAdLoadType.PRELOAD;
            }
        }
    } catch (Exception e) {

    }
    return PtgAdLoadType.UNKNOWN;
  }

}
