// Stand-in for the PTG ad SDK: why a bid was lost, as handed to PtgAd.notifyBidLoss.
package com.torvalia.adsdk.lib.model;

public class AdBidLossReason {
    private double winPrice;
    private String winAdnId;
    private String lossCode;

    public double getWinPrice() { return winPrice; }
    public void setWinPrice(double winPrice) { this.winPrice = winPrice; }
    public String getWinAdnId() { return winAdnId; }
    public void setWinAdnId(String winAdnId) { this.winAdnId = winAdnId; }
    public String getLossCode() { return lossCode; }
    public void setLossCode(String lossCode) { this.lossCode = lossCode; }
}
