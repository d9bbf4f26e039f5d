// Stand-in for the ThinkingData analytics SDK, which no registry here serves: one instance per app
// id, a device id made once, properties added to every event, and track logs each event with all
// its properties (tag ThinkingAnalytics) instead of sending it.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    private final String deviceId = UUID.randomUUID().toString();
    private final Map<String, Object> superProperties = new LinkedHashMap<>();

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        return INSTANCES.computeIfAbsent(appId, id -> new ThinkingAnalyticsSDK());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public void track(String eventName, JSONObject properties) {
        Map<String, Object> all = new LinkedHashMap<>(superProperties);
        copy(properties, all);
        Log.i("ThinkingAnalytics", eventName + " " + new JSONObject(all));
    }

    private static void copy(JSONObject from, Map<String, Object> to) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.opt(key));
        }
    }
}
