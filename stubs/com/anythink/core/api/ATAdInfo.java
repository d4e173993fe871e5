// Stand-in for the TopOn (AnyThink) impression info of a shown ad: a blank ad from no network.
package com.anythink.core.api;

import org.json.JSONObject;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String adFormat;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId, String adFormat) {
        this.placementId = placementId;
        this.adFormat = adFormat;
    }

    /**
     * These getters give fixed zeros and empty strings, where TopOn reports the ad network, eCPM,
     * revenue and other details of the shown ad.
     */
    public int getNetworkFirmId() { return 0; }
    public String getAdsourceId() { return ""; }
    public int getAdsourceIndex() { return 0; }
    public double getEcpm() { return 0.0; }
    public boolean isHeaderBiddingAdsource() { return false; }
    public String getShowId() { return showId; }
    public double getPublisherRevenue() { return 0.0; }
    public String getCurrency() { return ""; }
    public String getCountry() { return ""; }
    public String getTopOnPlacementId() { return placementId; }
    public String getTopOnAdFormat() { return adFormat; }
    public String getEcpmPrecision() { return ""; }
    public String getAdNetworkType() { return ""; }
    public String getNetworkPlacementId() { return ""; }
    public int getEcpmLevel() { return 0; }
    public int getSegmentId() { return 0; }
    public String getScenarioId() { return ""; }
    public String getScenarioRewardName() { return ""; }
    public int getScenarioRewardNumber() { return 0; }
    public String getSubChannel() { return ""; }
    public String getChannel() { return ""; }
    public String getCustomRule() { return ""; }
    public String getRewardUserCustomData() { return ""; }
    public String getTpBidId() { return ""; }
    public int getDismissType() { return 0; }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", showId);
            json.put("adunit_id", placementId);
            json.put("adunit_format", adFormat);
        } catch (Exception e) {
        }
        return json.toString();
    }
}
