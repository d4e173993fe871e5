// Stand-in for Umeng analytics' MobclickAgent: every event (name + params) is kept in EVENTS, where
// a run or a test reads what would have been reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, new HashMap<>()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        EVENTS.add(new Event(eventId, new HashMap<>(map)));
    }

    /**
     * This stub ignores the mode, unlike Umeng, where AUTO makes the SDK record page views by
     * itself.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
