// Stand-in for the TopOn (AnyThink) listener a custom interstitial adapter reports its events to.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
