// Stand-in for the ad SDK's event log: not the real SDK; it sends nothing and keeps the events it is given.
package com.base.log;

import android.content.Context;

import com.base.log.config.JMConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMData {
    public static final List<Event> events = new ArrayList<>();

    public static void init(Context context, JMConfiguration configuration) {
    }

    public static void onEvent(String name, Map params) {
        events.add(new Event(name, params));
    }

    public static class Event {
        public final String name;
        public final Map params;

        public Event(String name, Map params) {
            this.name = name;
            this.params = params;
        }
    }
}
