// Stand-in for the TopOn (AnyThink) listener a custom splash adapter reports its events to.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
