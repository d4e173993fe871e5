// Stand-in for the PTG ad SDK: init config; the builder keeps what it is given.
package com.torvalia.adsdk.lib;

public class PtgSDKConfig {
    private static final String SDK_VERSION_NAME = "stand-in";
    private String appName;
    private String mediaId;
    private String mediaSecret;
    private boolean debug;

    /**
     * A fixed string in this stub, where the SDK reports its own version name.
     */
    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setAppName(String appName) { config.appName = appName; return this; }
        public Builder setMediaId(String mediaId) { config.mediaId = mediaId; return this; }
        public Builder setMediaSecret(String mediaSecret) { config.mediaSecret = mediaSecret; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
