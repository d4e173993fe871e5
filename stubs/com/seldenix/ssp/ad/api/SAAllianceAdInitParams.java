// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: init parameters; the builder keeps what it is given.
package com.seldenix.ssp.ad.api;

public class SAAllianceAdInitParams {
    private boolean debug;
    private String customImei;
    private String customOaid;

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean debug) { params.debug = debug; return this; }
        public Builder setCustomImei(String imei) { params.customImei = imei; return this; }
        public Builder setCustomOaid(String oaid) { params.customOaid = oaid; return this; }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
