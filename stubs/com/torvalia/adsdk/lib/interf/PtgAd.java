// Stand-in for the PTG ad SDK: what every loaded ad has.
package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.model.AdBidLossReason;

public interface PtgAd {
    String getAdId();

    /** Price in cents (fen). */
    int getEcpm();

    void notifyBidWin(double winPrice, double secondPrice);

    void notifyBidLoss(AdBidLossReason reason);
}
