// Stand-in for the TopOn (AnyThink) base of a native ad from a custom adapter: the fields the adapter
// fills are for the mediation's renderer, which is not part of this build, so they are not kept; the
// notify* events go to the listener the mediation SDK sets with internalSetEventListener.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

public abstract class CustomNativeAd extends BaseAd {
    private CustomNativeEventListener eventListener;

    public void internalSetEventListener(CustomNativeEventListener listener) {
        eventListener = listener;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void destroy() {
        eventListener = null;
    }

    public void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    public void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    public void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onAdDislikeButtonClicked();
        }
    }

    public void setTitle(String title) {}
    public void setIconImageUrl(String iconImageUrl) {}
    public void setAdFrom(String adFrom) {}
    public void setDescriptionText(String descriptionText) {}
    public void setAdChoiceIconUrl(String adChoiceIconUrl) {}
    public void setMainImageUrl(String mainImageUrl) {}
    public void setStarRating(Double starRating) {}
    public void setNativeInteractionType(int type) {}
    public void setMainImageWidth(int width) {}
    public void setMainImageHeight(int height) {}
    public void setImageUrlList(List<String> imageUrlList) {}
}
