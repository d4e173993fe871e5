// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: banner interaction listener.
package com.seldenix.ssp.ad.api.banner;

public interface SABannerAdInteractionListener {
    void onAdError(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
