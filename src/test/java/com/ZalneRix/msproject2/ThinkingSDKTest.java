/*
 * Robolectric tests that common_analytics tracks each event through ThinkingSDK with the channel
 * id added, that bad input throws and tracks nothing, and that the device id stays the same.
 */
package com.ZalneRix.msproject2;

import static com.ZalneRix.msproject2.SYActivityTest.launch;
import static com.ZalneRix.msproject2.SYActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThinkingSDKTest {
    private final SYActivity activity = launch();

    @Test
    public void commonAnalyticsTracksEachEventWithItsPropertiesAndTheChannel() throws JSONException {
        activity.common_analytics("{\"event_name\":\"level_up\",\"properties\":{\"level\":3}}");
        activity.common_analytics("{\"event_name\":\"shop_open\",\"properties\":{\"shop\":\"gems\"}}");
        // The stub logs the event name, then the merged properties. channel_id MX562 comes first
        // because the super properties are copied in before the event's own.
        assertEquals(List.of("level_up {\"channel_id\":\"MX562\",\"level\":3}",
                "shop_open {\"channel_id\":\"MX562\",\"shop\":\"gems\"}"), logs("ThinkingAnalytics"));

        // Non-JSON input and a missing event_name both throw before track is called, so only two
        // events are logged.
        assertThrows(JSONException.class, () -> activity.common_analytics("level_up"));
        assertThrows(JSONException.class, () -> activity.common_analytics("{\"properties\":{\"level\":3}}"));
        assertEquals(2, logs("ThinkingAnalytics").size());
    }

    @Test
    public void getDeviceIdKeepsOneId() {
        String id = activity.GetDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(id, activity.GetDeviceId());
    }
}
