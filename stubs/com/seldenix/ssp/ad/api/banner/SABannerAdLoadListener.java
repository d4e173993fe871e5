// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: banner load listener.
package com.seldenix.ssp.ad.api.banner;

import android.view.View;

public interface SABannerAdLoadListener {
    void onBannerAdLoad(SABannerAd ad, View bannerView);

    void onError(int code, String msg);

    void onResourceLoad();
}
