/*
 * Wraps the JSON object itself, not a copy, so changes to it show here. parse is the only way to
 * build one, and its null result must be checked.
 */
package com.torvalia;

import org.json.JSONObject;

/**
 * The "incentiveVideoConfig" object of a response's config, kept as sent.
 */
public final class IncentiveVideoConfig {
    public final JSONObject json;

    private IncentiveVideoConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null for null input.
     */
    public static IncentiveVideoConfig parse(JSONObject json) {
        return json == null ? null : new IncentiveVideoConfig(json);
    }
}
