/*
 * Holds the given JSON object itself, not a copy, so later changes to it show here. The private
 * constructor makes parse the only way to build one.
 */
package com.torvalia;

import org.json.JSONObject;

/**
 * The "commonConfig" object of a response's config, kept as sent.
 */
public final class CommonConfig {
    public final JSONObject json;

    private CommonConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null for null input.
     */
    public static CommonConfig parse(JSONObject json) {
        return json == null ? null : new CommonConfig(json);
    }
}
