// Stand-in for the Baidu ad SDK's native request parameters handed to the mediation as an extra.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
