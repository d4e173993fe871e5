/*
 * Base of the JSON-driven actions: it keeps its entry, and subclasses add their own checks after
 * calling super.validate().
 */
package com.seldenix.ssp.ad.action;

import org.json.JSONObject;

/**
 * An action read from its JSON entry. Every action names the view it works on in "target".
 */
public abstract class BaseAction implements Action {
    public final JSONObject config;

    protected BaseAction(JSONObject config) {
        this.config = config;
    }

    /**
     * Whether the entry holds what the action needs; ActionConfig drops it otherwise.
     */
    public boolean validate() {
        // optString gives "" for a missing key, so an absent target fails just like an empty one.
        return !config.optString("target").isEmpty();
    }
}
