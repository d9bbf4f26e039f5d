package com.ZalneRix.msproject2;

import android.app.Activity;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Static bridge from the Unity side to the analytics SDK; every event carries the channel id.
 */
public class ThinkingSDK {
    static ThinkingAnalyticsSDK instance;

    static void Init(Activity activity, String channelId) {
        instance = ThinkingAnalyticsSDK.sharedInstance(activity.getApplicationContext(), "YOUR_THINKING_APP_ID");
        instance.setSuperProperties(new JSONObject(Collections.singletonMap("channel_id", channelId)));
    }

    static String GetDeviceId() {
        return instance.getDeviceId();
    }

    /**
     * data is a JSON object with event_name and an optional properties object; anything else
     * throws JSONException.
     */
    static void common_analytics(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        instance.track(json.getString("event_name"), json.optJSONObject("properties"));
    }
}
