/*
 * Parses a JSON string into three lookups of actions: timed actions keyed by an integer begin
 * time, and click and progress actions keyed by a string trigger. The constructor runs each named
 * array through parseActions. That method builds a typed action from each entry's "type" field and
 * drops entries that fail validation or whose key is missing or of the wrong class. The remaining
 * actions are grouped per key in array order, and the getters return a key's list, or null when
 * nothing was parsed for it.
 */
package com.seldenix.ssp.ad.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionConfig {
    public final Map<Integer, List<Action>> timeActions;
    private final Map<String, List<Action>> clickActions;
    private final Map<String, List<Action>> progressActions;

    /**
     * Generic over the key class, so one loop serves both Integer and String keys; for example,
     * entries {"beginTime":5,"type":"translate"} and {"beginTime":5,"type":"visibility"} that both
     * validate yield {5: [translate, visibility]}, while a beginTime of "5" (a string) is skipped
     * because Integer.isInstance rejects it.
     */
    private static <T> Map<T, List<Action>> parseActions(JSONObject config, String arrayName,
                                                         String mapKeyName, Class<T> mapKeyClass) {
        Map<T, List<Action>> actionMap = new HashMap<>();
        JSONArray actionConfigArray = config.optJSONArray(arrayName);
        // A missing or empty array gives an empty map, so the matching getter returns null instead
        // of throwing.
        if (actionConfigArray == null || actionConfigArray.length() == 0) {
            return actionMap;
        }

        for (int i = 0; i < actionConfigArray.length(); ++i) {
            JSONObject actionConfig = actionConfigArray.optJSONObject(i);
            // Non-object elements and keys that are absent or JSON null are skipped.
            if (actionConfig == null || actionConfig.isNull(mapKeyName)) {
                continue;
            }
            Object mapKey = actionConfig.opt(mapKeyName);
            if (mapKey == null || !mapKeyClass.isInstance(mapKey)) {
                continue;
            }

            Action action = null;
            if (actionConfig != null) {
                BaseAction baseAction = null;
                // A missing or unknown type leaves baseAction null, so the entry is dropped.
                final String type = actionConfig.optString("type", "");
                switch (type) {
                    case "translate":
                        baseAction = new TranslateAction(actionConfig);
                        break;
                    case "visibility":
                        baseAction = new VisibilityAction(actionConfig);
                        break;
                }
                if (baseAction != null && baseAction.validate()) {
                    action = baseAction;
                }
            }
            if (action == null) {
                continue;
            }

            // The first action for a key creates its list; later ones append, keeping array order.
            if (actionMap.get(mapKeyClass.cast(mapKey)) == null) {
                actionMap.put(mapKeyClass.cast(mapKey), new ArrayList<>());
            }
            actionMap.get(mapKeyClass.cast(mapKey)).add(action);
        }

        return actionMap;
    }

    /**
     * Throws JSONException only for malformed text; absent arrays just give empty maps.
     */
    public ActionConfig(String config) throws JSONException {
        JSONObject json = new JSONObject(config);

        timeActions = parseActions(json, "timeActions", "beginTime", Integer.class);

        clickActions = parseActions(json, "clickActions", "trigger", String.class);

        progressActions = parseActions(json, "progressActions", "trigger", String.class);
    }

    /**
     * Looks up by Integer equality and returns null when no action begins at that time.
     */
    public final List<Action> getTimeActions(Integer beginTime) {
        return timeActions.get(beginTime);
    }

    public final List<Action> getClickActions(String clickPart) {
        return clickActions.get(clickPart);
    }

    public final List<Action> getProgressActions(String progress) {
        return progressActions.get(progress);
    }
}
