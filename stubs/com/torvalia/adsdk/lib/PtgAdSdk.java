// Stand-in for the PTG ad SDK: entry point and loader.
// A load fills with a blank ad (or fails once after nextLoadError is set); results come on the main looper.
package com.torvalia.adsdk.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.interf.PtgCustomController;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class PtgAdSdk implements PtgAdNative {
    /** Test switch: when set, the next load fails with this error (and clears it). */
    public static AdError nextLoadError;
    public static PtgCustomController tempPtgCustomController;

    private static final PtgAdSdk instance = new PtgAdSdk();
    private static Context appContext;
    private static PtgSDKConfig config;

    public static PtgAdNative get() {
        return instance;
    }

    public static void setPtgCustomController(PtgCustomController controller) {
        tempPtgCustomController = controller;
    }

    public static void init(Context context, PtgSDKConfig sdkConfig) {
        appContext = context;
        config = sdkConfig;
    }

    public static PtgSDKConfig getConfig() {
        return config != null ? config : new PtgSDKConfig.Builder().build();
    }

    private static AdError takeLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(context, adSlot, listener);
    }

    /**
     * Ignores the AdSlot, so its slot ID and size never change what comes back, where the SDK
     * requests an ad for that slot.
     */
    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        final AdError error = takeLoadError();
        post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onNativeExpressAdLoad(new PtgStandInAds.NativeExpressAd(context));
            }
        });
    }

    @Override
    public void loadInteractionExpressAd(Context context, AdSlot adSlot, InteractionExpressAdListener listener) {
        final AdError error = takeLoadError();
        post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onInteractionAdLoad(new PtgStandInAds.InteractionAd());
            }
        });
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        final AdError error = takeLoadError();
        post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onRewardVideoAdLoad(new PtgStandInAds.RewardVideoAd());
            }
        });
    }

    /**
     * This stub never calls onTimeout, where the SDK calls it when a splash load runs out of time.
     */
    @Override
    public void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        final AdError error = takeLoadError();
        post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onSplashAdLoad(new PtgStandInAds.SplashAd());
            }
        });
    }
}
