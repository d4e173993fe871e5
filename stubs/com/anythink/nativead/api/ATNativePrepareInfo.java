// Stand-in for the TopOn (AnyThink) views the host registers when it lays out a native ad. No host
// lays one out here, so there are none.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    public List<View> getClickViewList() {
        return null;
    }

    public View getCloseView() {
        return null;
    }
}
