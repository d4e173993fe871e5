// Stand-in for the TopOn (AnyThink) rewarded video: a load fills with a blank ad (or fails once after
// ATSDK.nextLoadError is set); a show reports play start, play end, reward, then closed (or, once
// after closeNextEarly is set, play start then closed: no reward). Callbacks come on the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    /** Test switch: when set, the next shown video is closed before its end, with no reward (and it clears). */
    public static boolean closeNextEarly;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.nextLoadError;
        ATSDK.nextLoadError = null;
        handler.post(() -> {
            ready = error == null;
            ATRewardVideoListener l = listener;
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onRewardedVideoAdFailed(error);
            } else {
                l.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final boolean early = closeNextEarly;
        closeNextEarly = false;
        final ATAdInfo adInfo = new ATAdInfo(placementId, "RewardedVideo");
        handler.post(() -> {
            ATRewardVideoListener l = listener;
            if (l != null) {
                l.onRewardedVideoAdPlayStart(adInfo);
                if (!early) {
                    l.onRewardedVideoAdPlayEnd(adInfo);
                    l.onReward(adInfo);
                }
                l.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
