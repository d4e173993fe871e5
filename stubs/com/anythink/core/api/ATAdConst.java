// Stand-in for the TopOn (AnyThink) constants used by custom adapters.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        RMB
    }
}
