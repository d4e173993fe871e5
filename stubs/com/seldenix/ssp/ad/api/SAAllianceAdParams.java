// Stand-in for the SA-Alliance ("YouTui") SSP ad SDK: an ad request; it keeps what it is given.
package com.seldenix.ssp.ad.api;

public class SAAllianceAdParams {
    private String posId;
    private boolean enableShake;
    private boolean mute;
    private boolean videoMuted;
    private int imageAcceptedWidth;
    private int expressViewAcceptedWidth;

    public void setPosId(String posId) { this.posId = posId; }
    public void setEnableShake(boolean enableShake) { this.enableShake = enableShake; }
    public void setMute(boolean mute) { this.mute = mute; }
    public void setVideoMuted(boolean videoMuted) { this.videoMuted = videoMuted; }
    public void setImageAcceptedWidth(int width) { this.imageAcceptedWidth = width; }
    public void setExpressViewAcceptedWidth(int width) { this.expressViewAcceptedWidth = width; }
}
