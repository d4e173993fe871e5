// Stand-in for the TopOn (AnyThink) base of a custom native adapter; it hands back CustomNativeAd
// objects through mLoadListener.onAdCacheLoaded.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
