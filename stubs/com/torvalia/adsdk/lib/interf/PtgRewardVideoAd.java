// Stand-in for the PTG ad SDK: a loaded rewarded video ad.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.torvalia.adsdk.lib.model.AdError;

public interface PtgRewardVideoAd extends PtgAd {
    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRenderError(AdError error);

        void onVideoComplete();

        void onVideoError(int code, String msg);

        void onRewardVerify(boolean rewardVerify, Bundle extraInfo);

        void onSkippedVideo();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long current, long duration);
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    boolean isReady();

    void destroy();
}
