// Stand-in for the PTG ad SDK: an ad request; the builder keeps what it is given.
package com.torvalia.adsdk.lib.model;

public class AdSlot {
    private String ptgSlotId;
    private PtgAdLoadType adLoadType = PtgAdLoadType.UNKNOWN;
    private float expressViewAcceptedWidthDp;
    private float expressViewAcceptedHeightDp;
    private boolean autoPlay;
    private boolean selfRender;
    private int stype;
    private int usedFor;

    public int getStype() {
        return stype;
    }

    public int getUsedFor() {
        return usedFor;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) { slot.ptgSlotId = ptgSlotId; return this; }
        public Builder setAdLoadType(PtgAdLoadType adLoadType) { slot.adLoadType = adLoadType; return this; }
        public Builder setExpressViewAcceptedDpSize(float width, float height) { slot.expressViewAcceptedWidthDp = width; slot.expressViewAcceptedHeightDp = height; return this; }
        public Builder setIsAutoPlay(boolean autoPlay) { slot.autoPlay = autoPlay; return this; }
        public Builder setSelfRender(boolean selfRender) { slot.selfRender = selfRender; return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
