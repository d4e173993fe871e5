// Stand-in for the TopOn (AnyThink) base of a custom banner adapter. The mediation SDK hands it
// its event listener through internalSetEventListener and shows the view from getBannerView.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    protected CustomBannerEventListener mImpressionEventListener;

    public abstract View getBannerView();

    public void internalSetEventListener(CustomBannerEventListener listener) {
        mImpressionEventListener = listener;
    }
}
