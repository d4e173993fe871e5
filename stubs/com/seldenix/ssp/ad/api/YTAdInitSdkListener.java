// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: init result listener.
package com.seldenix.ssp.ad.api;

public interface YTAdInitSdkListener {
    void initResult(boolean isSuccess, String msg);
}
