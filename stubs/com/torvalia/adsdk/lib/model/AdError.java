// Stand-in for the PTG ad SDK: a load/render error.
package com.torvalia.adsdk.lib.model;

public interface AdError {
    int getErrorCode();

    String getMessage();
}
