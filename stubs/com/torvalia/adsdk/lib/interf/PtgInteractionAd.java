// Stand-in for the PTG ad SDK: a loaded interstitial ad.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.model.AdError;

public interface PtgInteractionAd extends PtgAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();

        void onRenderError(AdError error);
    }

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    boolean isReady();

    void destroy();
}
