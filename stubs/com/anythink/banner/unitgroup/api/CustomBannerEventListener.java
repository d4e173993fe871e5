// Stand-in for the TopOn (AnyThink) listener a custom banner adapter reports its events to.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
