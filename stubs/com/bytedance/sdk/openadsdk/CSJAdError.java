// Stand-in for Pangle (CSJ/GroMore), used by the app only with GroMore as its engine (isGroMore() is false):
// a splash load/render error.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
