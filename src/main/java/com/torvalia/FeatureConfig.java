/*
 * Mutable holder for one feature. Unset fields stay null or 0.
 */
package com.torvalia;

public final class FeatureConfig {
    public String featureId;
    public int featureType;
    public int featureVersion;
    public int featureFlags;
    public String featureUrl;
}
