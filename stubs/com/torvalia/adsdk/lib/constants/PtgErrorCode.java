// Stand-in for the PTG ad SDK: messages of its ad errors.
package com.torvalia.adsdk.lib.constants;

public class PtgErrorCode {
    public static String AD_SLOT_ERROR() {
        return "ad slot error";
    }

    public static String AD_DATA_ERROR() {
        return "ad data error";
    }

    public static String AD_STYLE_ERROR() {
        return "ad style error";
    }
}
