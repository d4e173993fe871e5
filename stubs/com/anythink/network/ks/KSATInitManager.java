// Stand-in for the TopOn (AnyThink) Kuaishou network adapter's init manager: it keeps what it is given.
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager instance = new KSATInitManager();
    private KSATCustomController customController;

    public static KSATInitManager getInstance() {
        return instance;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        customController = controller;
    }
}
