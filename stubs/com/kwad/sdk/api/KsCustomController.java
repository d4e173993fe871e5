// Stand-in for the Kuaishou ad SDK's privacy controller (everything allowed unless overridden).
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUsePhoneState() {
        return true;
    }
}
