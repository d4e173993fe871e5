// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: makes the ad object for an Activity.
package com.seldenix.ssp.ad.api;

import android.app.Activity;

public class SAAllianceAdManager {
    SAAllianceAdManager() {
    }

    public SAAllianceAd createSAAllianceAd(Activity activity) {
        return activity != null ? new SAAllianceAd(activity) : null;
    }
}
