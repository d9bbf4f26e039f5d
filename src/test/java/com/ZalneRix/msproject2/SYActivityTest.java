/*
 * Robolectric tests of SYActivity's start-up, its permission flow and CommonInterface, plus the
 * launch and logs helpers that the other test classes import. The stubs log instead of acting, so
 * each outcome is read from ShadowLog, where messages to Unity appear under tag Unity as
 * "gameObject/method message". Permission tips are sent to Unity as JSON, and their ok_json and
 * cancel_json are fed back through CommonInterface as Unity would.
 */
package com.ZalneRix.msproject2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SYActivityTest {

    static SYActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // start-up messages are already logged when it returns.
        return Robolectric.buildActivity(SYActivity.class).setup().get();
    }

    /** What was logged under tag; for tag Unity, each message as "gameObject/method message". */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> logs(String tag, String prefix) {
        // Keeps the messages that start with prefix and strips the prefix. The prefix ends in a
        // space, so what remains is the payload: "sdk/platform_msg {..}" gives "{..}".
        return logs(tag).stream().filter(msg -> msg.startsWith(prefix))
                .map(msg -> msg.substring(prefix.length())).collect(Collectors.toList());
    }

    static final String START_PLAY = "Canvas/Start_Play {\"send_type\":\"init_launcher\"}";

    @Test
    public void startShowsThePlayerAndInitialisesEverySdk() throws JSONException {
        SYActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // Start-up has stored "1" under enter_game_data_key, the flag that the startCreate test
        // clears and checks.
        assertEquals("1", DataUtils.get(activity, "enter_game_data_key", "0"));
        assertEquals(List.of(START_PLAY), logs("Unity"));
        // A bare command, not JSON; the last test shows that an unknown bare command throws
        // JSONException.
        assertEquals("isinit", activity.CommonInterface("get_init_state"));
        assertEquals(1, logs("MXSdk", "初始化成功").size());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertFalse(activity.GetDeviceId().isEmpty());
    }

    @Test
    public void permissionTipsCarryTheButtonsThatCommonInterfaceHandles() throws JSONException {
        SYActivity activity = launch();
        activity.showPermissionsDialog();
        activity.showPermissionsAgainDialog();
        List<String> tips = logs("Unity", "launcher_panel/local_platform_msg ");
        JSONObject tip = new JSONObject(tips.get(0));
        JSONObject again = new JSONObject(tips.get(1));
        assertEquals("launcher_ui", tip.getString("send_type"));
        assertEquals("permissionTip", tip.getString("ui_type"));
        assertEquals("permissionAgainTip", again.getString("ui_type"));

        // The first tip's ok sends nothing further to Unity, leaving two messages, and starts no
        // activity.
        assertEquals("", activity.CommonInterface(tip.getString("ok_json")));
        assertEquals(2, logs("Unity", "launcher_panel/").size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second tip's ok opens this app's details in Settings for a result with code 278, and
        // sends permissionTip again as the third message.
        activity.CommonInterface(again.getString("ok_json"));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(278, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.ZalneRix.msproject2", settings.intent.getDataString());
        assertEquals("permissionTip", new JSONObject(logs("Unity", "launcher_panel/local_platform_msg ").get(2)).getString("ui_type"));

        assertFalse(activity.isFinishing());
        // Its cancel finishes the activity.
        activity.CommonInterface(again.getString("cancel_json"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCommonInterfaceJsonNeedsEveryField() throws JSONException {
        SYActivity activity = launch();
        // A share with all five fields answers "", while dropping fields, dropping send_type or
        // sending a non-JSON string throws.
        assertEquals("", activity.CommonInterface("{\"send_type\":\"share\",\"serverID\":\"1\",\"serverName\":\"s1\","
                + "\"gameRoleName\":\"Ann\",\"gameRoleID\":\"r1\",\"gameUserLevel\":\"5\"}"));
        assertThrows(JSONException.class, () -> activity.CommonInterface("{\"send_type\":\"share\",\"serverID\":\"1\"}"));
        assertThrows(JSONException.class, () -> activity.CommonInterface("{\"serverID\":\"1\"}"));
        assertThrows(JSONException.class, () -> activity.CommonInterface("unknown_command"));
    }

    @Test
    public void startCreateAsksForThePhoneStateOnFirstUseOnly() {
        SYActivity activity = launch();
        // Clears the flag so that startCreate takes the first-use path.
        DataUtils.remove(activity, "enter_game_data_key");

        activity.startCreate(null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Asks for READ_PHONE_STATE with code 1 and sets the flag at once, but sends nothing to
        // Unity until the answer comes.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals("1", DataUtils.get(activity, "enter_game_data_key", "0"));
        assertEquals(1, logs("Unity").size());

        // Even a denial starts play: START_PLAY goes out when the result arrives.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(START_PLAY, START_PLAY), logs("Unity"));

        // With the flag at "1", play starts at once and no permission is requested.
        activity.startCreate(null);
        assertEquals(3, logs("Unity").size());

        DataUtils.remove(activity, "enter_game_data_key");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the flag cleared but the permission already granted, play starts and no new request
        // is made, so the last request is still the earlier one.
        activity.startCreate(null);
        assertEquals(4, logs("Unity").size());
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }
}
