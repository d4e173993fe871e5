// Stand-in for the TopOn (AnyThink) listener a custom native ad reports its events to.
package com.anythink.nativead.unitgroup.api;

public interface CustomNativeEventListener {
    void onAdImpressed();

    void onAdClicked();

    void onAdDislikeButtonClicked();
}
