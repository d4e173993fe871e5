// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: the ad object. A banner load fills with a
// blank banner (a plain coloured view), or fails once after SAAllianceAdSdk.failNextLoad; results
// come on the main looper.
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;

public class SAAllianceAd {
    private final Activity activity;
    private View bannerView;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    public void loadSABannerAd(SAAllianceAdParams params, Object extra, SABannerAdLoadListener listener) {
        final Integer errorCode = SAAllianceAdSdk.nextLoadErrorCode;
        final String errorMsg = SAAllianceAdSdk.nextLoadErrorMsg;
        SAAllianceAdSdk.nextLoadErrorCode = null;
        SAAllianceAdSdk.nextLoadErrorMsg = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode != null) {
                listener.onError(errorCode, errorMsg);
                return;
            }
            bannerView = new View(activity);
            bannerView.setBackgroundColor(Color.LTGRAY);
            listener.onBannerAdLoad(new SABannerAd(bannerView), bannerView);
            listener.onResourceLoad();
        });
    }

    public void showBanner(ViewGroup container) {
        if (bannerView == null || container == null) {
            return;
        }
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.addView(bannerView);
    }
}
