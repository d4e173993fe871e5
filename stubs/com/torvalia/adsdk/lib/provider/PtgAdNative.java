// Stand-in for the PTG ad SDK: the ad loader and its load listeners.
package com.torvalia.adsdk.lib.provider;

import android.content.Context;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;

public interface PtgAdNative {
    interface NativeExpressAdListener {
        void onError(AdError error);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface InteractionExpressAdListener {
        void onInteractionAdLoad(PtgInteractionAd ad);

        void onError(AdError error);
    }

    interface RewardVideoAdListener {
        void onError(AdError error);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);
    }

    interface SplashAdListener {
        void onError(AdError error);

        void onSplashAdLoad(PtgSplashAd ad);

        void onTimeout();
    }

    void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener listener);

    void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener);

    void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener);
}
