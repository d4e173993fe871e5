// Stand-in for the TopOn (AnyThink) Baidu network adapter's init manager: it keeps what it is given.
package com.anythink.network.baidu;

import com.baidu.mobads.sdk.api.BDAdConfig;

public class BaiduATInitManager {
    private static final BaiduATInitManager instance = new BaiduATInitManager();
    private BDAdConfig.Builder bdAdConfigBuilder;
    private BaiduATCustomController customController;

    public static BaiduATInitManager getInstance() {
        return instance;
    }

    public void setBDAdConfigBuilder(BDAdConfig.Builder builder) {
        bdAdConfigBuilder = builder;
    }

    public void setBaiduATCustomController(BaiduATCustomController controller) {
        customController = controller;
    }
}
