// Stand-in for the Baidu ad SDK's native style parameters handed to the mediation as an extra.
package com.baidu.mobads.sdk.api;

public class StyleParams {
    public static class Builder {
        public StyleParams build() {
            return new StyleParams();
        }
    }
}
