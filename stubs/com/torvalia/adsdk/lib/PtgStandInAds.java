// Stand-in for the PTG ad SDK: the blank ads its loads fill with.
// Each reports the events a network would: render/impression, for reward video the reward, then close.
package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.interf.NativeAdvertData;
import com.torvalia.adsdk.lib.interf.PtgAd;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class PtgStandInAds {
    private PtgStandInAds() {
    }

    static View blankView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    abstract static class BlankAd implements PtgAd {
        final Handler handler = new Handler(Looper.getMainLooper());
        private final String adId = UUID.randomUUID().toString();
        boolean ready = true;

        @Override
        public String getAdId() {
            return adId;
        }

        /**
         * Always 0 in this stub, where an ad loaded by the SDK reports its price.
         */
        @Override
        public int getEcpm() {
            return 0;
        }

        @Override
        public void notifyBidWin(double winPrice, double secondPrice) {
        }

        @Override
        public void notifyBidLoss(AdBidLossReason reason) {
        }

        public boolean isReady() {
            return ready;
        }

        public void destroy() {
            ready = false;
        }
    }

    static final class NativeExpressAd extends BlankAd implements PtgNativeExpressAd {
        private final Context context;
        private AdInteractionListener listener;
        private View expressView;
        private View mediaView;

        NativeExpressAd(Context context) {
            this.context = context;
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getExpressAdView() {
            if (expressView == null) {
                expressView = blankView(context);
                expressView.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked();
                });
            }
            return expressView;
        }

        @Override
        public View getMediaView() {
            if (mediaView == null) {
                mediaView = blankView(context);
            }
            return mediaView;
        }

        @Override
        public NativeAdvertData getAdvertData() {
            return new NativeAdvertData() {
                @Override public String getTitle() { return ""; }
                @Override public String getLogo() { return ""; }
                @Override public String getBrand() { return ""; }
                @Override public String getDesc() { return ""; }
                @Override public int getAction() { return 0; }
                @Override public List<PtgImageInfo> getImageList() { return new ArrayList<>(); }
            };
        }

        @Override
        public void render() {
            handler.post(() -> {
                if (listener != null) {
                    listener.onRenderSuccess(getExpressAdView());
                    listener.onAdShow();
                }
            });
        }

        @Override
        public void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, View closeView) {
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> {
                        if (listener != null) listener.onAdClicked();
                    });
                }
            }
            if (closeView != null) {
                closeView.setOnClickListener(v -> {
                    if (listener != null) listener.onAdDismiss();
                });
            }
            handler.post(() -> {
                if (listener != null) listener.onAdShow();
            });
        }
    }

    static final class InteractionAd extends BlankAd implements PtgInteractionAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInteractionAd(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onAdDismiss();
                }
            });
        }
    }

    static final class RewardVideoAd extends BlankAd implements PtgRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, new Bundle());
                    listener.onAdClose();
                }
            });
        }
    }

    static final class SplashAd extends BlankAd implements PtgSplashAd {
        private AdInteractionListener listener;

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showAd(ViewGroup container) {
            if (!ready || container == null) {
                return;
            }
            ready = false;
            container.addView(blankView(container.getContext()), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            handler.post(() -> {
                if (listener != null) {
                    listener.onRenderSuccess();
                    listener.onAdShow();
                    listener.onAdTimeOver();
                }
            });
        }
    }
}
