// Stand-in for the PTG ad SDK: the content of a native ad.
package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.model.PtgImageInfo;

import java.util.List;

public interface NativeAdvertData {
    String getTitle();

    String getLogo();

    String getBrand();

    String getDesc();

    int getAction();

    List<PtgImageInfo> getImageList();
}
