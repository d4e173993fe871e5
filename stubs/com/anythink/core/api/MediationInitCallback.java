// Stand-in for the TopOn (AnyThink) callback of a custom network's init.
package com.anythink.core.api;

public interface MediationInitCallback {
}
