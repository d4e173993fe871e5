/*
 * Holds one ad until the SDK reports the bid outcome. A win or a loss logs the prices and drops
 * the ad, the display notice only logs, and prices are declared in RMB.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATSDK;
import com.seldenix.ssp.ad.api.SAAllianceAd;

import java.util.Map;

/**
 * The bid result for one loaded ad. Its SDK takes no bid result, so win and loss are only logged;
 * the first of them releases the ad.
 */
public class YtCustomerBiddingNotice implements ATBiddingNotice {

    /**
     * Cleared by notifyBidWin or notifyBidLoss, so whichever of them comes later logs the ad as
     * null.
     */
    private SAAllianceAd saAllianceAd;

    protected YtCustomerBiddingNotice(SAAllianceAd saAllianceAd) {
        this.saAllianceAd = saAllianceAd;
    }

    private void printLog(String msg) {
        // Logs go out only while the SDK's network debug logging is on.
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("YtCustomerBiddingNotice", msg);
        }
    }

    /**
     * Synchronized with notifyBidLoss so that reading and clearing the field never interleave
     * across threads.
     */
    @Override
    public synchronized void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> tkInfo) {
        printLog("notifyBidWin : win price: " + costPrice + ", second price:" + secondPrice + ", ad: " + saAllianceAd);
        saAllianceAd = null;
    }

    @Override
    public void notifyBidDisplay(boolean isDisplayWinner, double winnerPrice) {
        printLog("notifyBidDisplay:");
    }

    @Override
    public synchronized void notifyBidLoss(String lossInfo, double winPrice, Map<String, Object> tkInfo) {
        printLog("notifyBidLoss: lossCode:" + lossInfo + " winPrice:" + winPrice + ", ad: " + saAllianceAd);
        saAllianceAd = null;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells the SDK which currency the prices passed to this notice are in.
        return ATAdConst.CURRENCY.RMB;
    }
}
