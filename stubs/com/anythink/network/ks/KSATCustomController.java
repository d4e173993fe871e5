// Stand-in for the TopOn (AnyThink) Kuaishou network adapter's privacy controller (everything
// allowed unless a subclass says otherwise).
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATCustomController {
    public boolean getCanReadICCID() { return true; }
    public boolean getCanReadMacAddress() { return true; }
    public boolean getCanReadNearbyWifiList() { return true; }

    public KsCustomController getKsCustomeController() {
        return null;
    }
}
