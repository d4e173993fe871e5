// Stand-in for the PTG ad SDK: a loaded banner/native ad.
package com.torvalia.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.AdError;

import java.util.List;

public interface PtgNativeExpressAd extends PtgAd {
    interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked();

        void onAdShow();

        void onRenderFail(AdError error);

        void onRenderSuccess(View view);
    }

    void setExpressInteractionListener(AdInteractionListener listener);

    View getExpressAdView();

    View getMediaView();

    NativeAdvertData getAdvertData();

    void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, View closeView);

    void render();

    boolean isReady();

    void destroy();
}
