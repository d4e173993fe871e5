// Stand-in for the TopOn (AnyThink) interstitial: a load fills with a blank ad (or fails once after
// ATSDK.nextLoadError is set); a show reports shown, then closed. Callbacks come on the main looper.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Fills with no network request, unlike TopOn, which fetches a real ad.
     */
    public void load() {
        final AdError error = ATSDK.nextLoadError;
        ATSDK.nextLoadError = null;
        handler.post(() -> {
            ready = error == null;
            ATInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onInterstitialAdLoadFail(error);
            } else {
                l.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Puts up no ad and reports close right after show, where TopOn displays the ad until the user
     * dismisses it.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId, "Interstitial");
        handler.post(() -> {
            ATInterstitialListener l = listener;
            if (l != null) {
                l.onInterstitialAdShow(adInfo);
                l.onInterstitialAdClose(adInfo);
            }
        });
    }
}
