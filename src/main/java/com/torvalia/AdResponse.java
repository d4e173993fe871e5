/*
 * Mutable holder. Fields never set stay null or 0, so ads is null, not an empty list, until it is
 * assigned.
 */
package com.torvalia;

import java.util.List;

/**
 * One parsed ad response, filled by AdParser.parseAdResponse.
 */
public final class AdResponse {
    public String requestId;
    public int code;
    public String message;
    public long cacheTime;
    public String traceId;
    public long timestamp;
    public String sundryJson;
    public String rawJson;
    public List<AdItem> ads;
}
