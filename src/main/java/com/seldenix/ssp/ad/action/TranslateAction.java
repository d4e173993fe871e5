/*
 * Valid with a target plus at least one translate key.
 */
package com.seldenix.ssp.ad.action;

import org.json.JSONObject;

/**
 * Moves the target by "translateX" and "translateY".
 */
public class TranslateAction extends BaseAction {

    public TranslateAction(JSONObject config) {
        super(config);
    }

    @Override
    public boolean validate() {
        // has() tests presence only, so one axis is enough and the value is never examined.
        return super.validate() && (config.has("translateX") || config.has("translateY"));
    }
}
