/*
 * Relays bid outcomes from the mediation layer to a wrapped PtgAd. A win forwards both prices
 * scaled by 100, while a loss forwards a reason object built from the scaled winning price and
 * table-mapped ids and codes. The wrapped ad is cleared after a win or loss notice, so only the
 * first such notice for an instance reaches it and later ones only log. The win and loss methods
 * are synchronized so the null checks and the clearing do not interleave.
 */
package com.torvalia.ad.adapter;

import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.torvalia.adsdk.lib.interf.PtgAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;

import java.util.Map;

public class PtgATBiddingNotice implements ATBiddingNotice {

    /**
     * Set at construction and nulled after the first win or loss notice, so every use checks it
     * for null first.
     */
    private PtgAd ptgAd;

    protected PtgATBiddingNotice(PtgAd ptgAd ) {
        this.ptgAd = ptgAd;
    }

    private void printLog(String msg) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.i("PtgATBiddingNotice", msg);
        }
    }

    @Override
    public synchronized void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> tkInfo) {
        printLog("notifyBidWin : win price: " + costPrice + ", second price:" + secondPrice);
        try {
            // For example, a costPrice of 1.5 becomes 150.0 through buildPrice, and secondPrice is
            // scaled the same way.
            double winPrice = buildPrice(costPrice);
            double finalSecondPrice = buildPrice(secondPrice);
            printLog("build : win price: " + winPrice + ", second price:" + finalSecondPrice);
            if (ptgAd != null) {
                ptgAd.notifyBidWin(winPrice, finalSecondPrice);
            }
        } catch (Exception e) {
        }
        // Runs before the field is cleared because printOriginPrice reads ptgAd.
        printOriginPrice();
        ptgAd = null;
    }

    @Override
    public void notifyBidDisplay(boolean isDisplayWinner, double winnerPrice) {
        printLog("notifyBidDisplay:");
    }

    @Override
    public synchronized void notifyBidLoss(String lossInfo, double winPrice, Map<String, Object> tkInfo) {
        // When adn_id is absent the default -1 is used, which buildWinAdnId turns into "-1".
        int adnId = ATInitMediation.getIntFromMap(tkInfo, "adn_id", -1);
        double price = buildPrice(winPrice);

        String winAdnId = buildWinAdnId(adnId);
        String lossInfoStr = buildLossCode(lossInfo);
        printLog("notifyBidLoss:");
        printLog("winPrice:" + winPrice + " finalWinPrice:" + price);
        printOriginPrice();
        printLog("adnId:" + adnId + " lossCode:" + lossInfo);
        printLog("finalWinAdnId:" + winAdnId + " finalLossCode:" + lossInfoStr);
        try {
            AdBidLossReason reason = new AdBidLossReason();
            reason.setWinPrice(price);
            reason.setWinAdnId(winAdnId);
            reason.setLossCode(lossInfoStr);
            if (ptgAd != null) {
                ptgAd.notifyBidLoss(reason);
            }
        } catch (Throwable e) {

        }
        // Cleared even when the forward threw, so a repeated win or loss notice is ignored.
        ptgAd = null;
    }

    // Scales the mediation price by 100 before passing it to the PTG SDK
    private double buildPrice(double price) {
        return  price * 100;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Declares RMB as the currency of the prices that this notice receives.
        return ATAdConst.CURRENCY.RMB;
    }

    private void printOriginPrice() {
        try {
            if (ptgAd != null) {
                printLog("Origin price:" + ptgAd.getEcpm());
            }
        } catch (Throwable e) {

        }
    }

    // Maps the mediation's adn id to the PTG win adn id
    private String buildWinAdnId(int adnId) {
        // Ids 1, 2 and 3 map to 901, 902 and 903, while id 4 and any other id keep -1.
        String  winAdnId = "-1";
        switch (adnId){
            case 1:
                winAdnId = "901";
                break;
            case 2:
                winAdnId = "902";
                break;
            case 3:
                winAdnId = "903";
                break;
            case 4:
                winAdnId = "-1";
                break;
            default:
                break;
        }
        return winAdnId;
    }

    // Maps the mediation's loss code to the PTG loss code
    private String buildLossCode(String lossInfo) {
        // Any unlisted value, such as "1", falls back to 1005, and "2", "102", "103" and "5" map
        // to 1003, 1002, 1001 and 1004.
        String lossCode = "1005";

        switch (lossInfo) {
            case "2":
                lossCode = "1003";
                break;
            case "102":
                lossCode = "1002";
                break;
            case "103":
                lossCode = "1001";
                break;
            case "5":
                lossCode = "1004";
                break;
            default:
                break;
        }
        return lossCode;
    }
}
