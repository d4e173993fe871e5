/*
 * Valid only with a target and a real boolean under "visible".
 */
package com.seldenix.ssp.ad.action;

import org.json.JSONObject;

/**
 * Shows or hides the target, as "visible" says.
 */
public class VisibilityAction extends BaseAction {

    public VisibilityAction(JSONObject config) {
        super(config);
    }

    @Override
    public boolean validate() {
        // opt gives null for a missing key, and a string such as "true" is no Boolean, so both
        // fail.
        return super.validate() && config.opt("visible") instanceof Boolean;
    }
}
