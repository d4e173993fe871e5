// Stand-in for the TopOn (AnyThink) base of an ad object handed back by a custom adapter.
package com.anythink.core.api;

public abstract class BaseAd {
}
