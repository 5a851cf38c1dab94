// Stand-in for the Google Analytics tracker: fields set on it go with every later hit; each sent
// hit (the tracker's fields overlaid with the hit's own) is kept in order instead of being sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        synchronized (fields) {
            fields.put(key, value);
        }
    }

    public void send(Map<String, String> params) {
        synchronized (fields) {
            Map<String, String> hit = new HashMap<>(fields);
            hit.putAll(params);
            hits.add(hit);
        }
    }
}
