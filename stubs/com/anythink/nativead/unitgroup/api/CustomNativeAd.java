// Stand-in for the TopOn (AnyThink) base of a native ad from a custom adapter: it holds the fields
// the adapter fills (the mediation's renderer that reads them is not part of this build) and passes
// the notify* events to the listener the mediation SDK sets with internalSetEventListener.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

public abstract class CustomNativeAd extends BaseAd {
    private CustomNativeEventListener eventListener;
    private String title;
    private String iconImageUrl;
    private String adFrom;
    private String descriptionText;
    private String adChoiceIconUrl;
    private String mainImageUrl;
    private Double starRating;
    private int nativeInteractionType;
    private int mainImageWidth;
    private int mainImageHeight;
    private List<String> imageUrlList;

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

    public void setTitle(String title) { this.title = title; }
    public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }
    public void setAdFrom(String adFrom) { this.adFrom = adFrom; }
    public void setDescriptionText(String descriptionText) { this.descriptionText = descriptionText; }
    public void setAdChoiceIconUrl(String adChoiceIconUrl) { this.adChoiceIconUrl = adChoiceIconUrl; }
    public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
    public void setStarRating(Double starRating) { this.starRating = starRating; }
    public void setNativeInteractionType(int type) { this.nativeInteractionType = type; }
    public void setMainImageWidth(int width) { this.mainImageWidth = width; }
    public void setMainImageHeight(int height) { this.mainImageHeight = height; }
    public void setImageUrlList(List<String> imageUrlList) { this.imageUrlList = imageUrlList; }
}
