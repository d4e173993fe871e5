/*
 * Mutable holder. Strings, entries and feature stay null until set, so callers check them before
 * use.
 */
package com.torvalia;

import java.util.List;

/**
 * A slot's display settings, filled by AdParser.parseSlotConfig.
 */
public final class SlotConfig {
    public String title;
    public String subtitle;
    public String iconUrl;
    public String bgUrl;
    public String buttonText;
    public String linkUrl;
    public String remark;
    public List<ConfigEntry> entries;
    public FeatureConfig feature;
}
