// Stand-in for the TopOn (AnyThink) listener a custom adapter reports its client-side bid to.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(ATBiddingResult biddingResult);

    void onC2SBiddingResultWithCache(ATBiddingResult biddingResult, BaseAd baseAd);
}
