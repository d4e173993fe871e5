// Stand-in for the PTG ad SDK: the error it builds.
package com.torvalia.adsdk.lib.core.model;

import com.torvalia.adsdk.lib.model.AdError;

public class AdErrorImpl implements AdError {
    public int errorCode;
    public String errorMessage;
    private Object extra;

    public AdErrorImpl() {
    }

    public AdErrorImpl(int errorCode, String errorMessage, Object extra) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
