// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: a loaded blank banner. Its view reports shown
// once it is attached to a window, and clicked when tapped.
package com.seldenix.ssp.ad.api.banner;

import android.view.View;
import android.view.ViewGroup;

public class SABannerAd {
    private final View view;
    private SABannerAdInteractionListener listener;
    private boolean shown;

    public SABannerAd(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public String getECPM() {
        return "0";
    }

    public void setBannerAdInteractionListener(SABannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
