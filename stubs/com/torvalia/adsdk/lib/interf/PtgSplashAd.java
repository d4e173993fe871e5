// Stand-in for the PTG ad SDK: a loaded splash ad.
package com.torvalia.adsdk.lib.interf;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.AdError;

public interface PtgSplashAd extends PtgAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onRenderSuccess();

        void onRenderError(AdError error);
    }

    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    boolean isReady();

    void destroy();
}
