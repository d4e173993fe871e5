// Stand-in for the PTG ad SDK: why a bid was lost, as handed to PtgAd.notifyBidLoss. No ad server
// hears of it here, so nothing is kept.
package com.torvalia.adsdk.lib.model;

public class AdBidLossReason {
    public void setWinPrice(double winPrice) {}
    public void setWinAdnId(String winAdnId) {}
    public void setLossCode(String lossCode) {}
}
