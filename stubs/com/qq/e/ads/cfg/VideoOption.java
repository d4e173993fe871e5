// Stand-in for the GDT (Tencent ads) video options handed to the mediation as an extra.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
