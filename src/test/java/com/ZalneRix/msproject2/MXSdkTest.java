/*
 * Robolectric tests of SYActivity's calls into the KLSDK stub. Login and logout results reach
 * Unity as platform_msg JSON, and role data and orders arrive as the stub's logged field maps.
 * JSON that lacks a needed field throws before KLSDK is called, and both exit routes end the
 * process with status 0. Results are read back from ShadowLog with the helpers from
 * SYActivityTest.
 */
package com.ZalneRix.msproject2;

import static com.ZalneRix.msproject2.SYActivityTest.launch;
import static com.ZalneRix.msproject2.SYActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mxsdk.KLSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MXSdkTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a freshly launched
     * activity.
     */
    private final SYActivity activity = launch();

    /**
     * The newest message to Unity for sdk/platform_msg, parsed as JSON; it throws
     * IndexOutOfBoundsException if none was sent.
     */
    private JSONObject lastPlatformMsg() throws JSONException {
        List<String> sent = logs("Unity", "sdk/platform_msg ");
        return new JSONObject(sent.get(sent.size() - 1));
    }

    /**
     * A complete role for SubmitRoleInfo in which only createRole varies; the last test drops
     * partyName to show that a missing field makes the call throw.
     */
    private static JSONObject role(String createRole) throws JSONException {
        return new JSONObject().put("createRole", createRole).put("serverID", "1").put("serverName", "s1")
                .put("gameRoleName", "Ann").put("gameRoleID", "r1").put("gameBalance", "10").put("vipLevel", "2")
                .put("gameUserLevel", "5").put("partyName", "p");
    }

    @Test
    public void loginSendsTheSignedInAccountAndACancelSendsLoseLoding() throws JSONException {
        activity.Login();
        JSONObject login = lastPlatformMsg();
        assertEquals("login_callback", login.getString("func"));
        for (String field : new String[]{"userid", "time", "sessid", "usertoken"}) {
            // A field holding the text "null" fails just as an empty one does.
            assertFalse(login.getString(field).isEmpty() || login.getString(field).equals("null"));
        }
        assertEquals("MX562", login.getString("channelid"));
        assertEquals("MX562", login.getString("game_id"));

        // The stub answers the next login with a null account, which must reach Unity as
        // login_lose_loding.
        KLSDK.getInstance().cancelNextLogin();
        activity.Login();
        assertEquals("login_lose_loding", lastPlatformMsg().getString("func"));
    }

    @Test
    public void logoutReachesUnityThroughTheUserListener() throws JSONException {
        activity.Logout();
        assertEquals("logout_success", lastPlatformMsg().getString("func"));
    }

    @Test
    public void submitRoleInfoCreatesARoleOnlyForTrue() throws JSONException {
        // Only "true" and "True" give scene createRole, while "TRUE" gives enterServer, so the
        // match is neither exact nor fully case-blind.
        String[][] cases = {{"true", "createRole"}, {"True", "createRole"}, {"TRUE", "enterServer"}};
        for (String[] c : cases) {
            activity.SubmitRoleInfo(role(c[0]).toString());
            List<String> received = logs("KLSDK", "setExtData ");
            // RoleData prints its fields in the order they were set, so this prefix also pins
            // scene_Id, roleid and rolename as the first three set.
            assertTrue(received.get(received.size() - 1).startsWith("{scene_Id=" + c[1] + ", roleid=r1, rolename=Ann"));
        }
        JSONObject missing = role("true");
        missing.remove("partyName");
        assertThrows(JSONException.class, () -> activity.SubmitRoleInfo(missing.toString()));
        // The count stays at three because the failed call logged nothing, so the fields are read
        // before setExtData runs.
        assertEquals(cases.length, logs("KLSDK", "setExtData ").size());
    }

    @Test
    public void payTruncatesTheAmountAndCarriesThePriceInExtrainfo() throws JSONException {
        JSONObject order = new JSONObject().put("serverID", "1").put("serverName", "s1").put("gameRoleID", "r1")
                .put("gameRoleName", "Ann").put("gameUserLevel", "5").put("vipLevel", "2").put("goodsId", "g1")
                .put("orderId", "o1").put("goodsName", "Gems").put("goodsDesc", "d").put("amount", 6.99)
                .put("price", 6.5).put("count", 1);
        activity.Pay(order.toString());
        String payment = logs("KLSDK", "payment ").get(0);
        // An amount of 6.99 is cut to 6, not rounded to 7, and the price 6.5 travels in extrainfo
        // under the key amount.
        assertTrue(payment, payment.contains("amount=6, billno=o1, extrainfo={\"goodsId\":\"g1\",\"goodsName\":\"Gems\",\"amount\":6.5}, subject=Gems"));

        order.remove("count");
        assertThrows(JSONException.class, () -> activity.Pay(order.toString()));
        // Pay needs count even though count appears nowhere in the payment; without it, nothing
        // reaches KLSDK.
        assertEquals(1, logs("KLSDK", "payment ").size());
    }

    /**
     * Thrown from checkExit, it escapes System.exit carrying the status, so the JVM keeps running.
     */
    static class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    @Test
    public void exitGameEndsTheProcessWithStatusZero() {
        ThrowingRunnable[] exits = {activity::ExitGame, () -> activity.CommonInterface("{\"send_type\":\"android_exitgame\"}")};
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only exits are stopped, and restoring the old
        // manager in finally is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }
        });
        try {
            for (ThrowingRunnable exit : exits) {
                assertEquals(0, assertThrows(Exited.class, exit).status);
            }
        } finally {
            // The old manager is restored even when an assert fails, so this one does not outlive
            // the test.
            System.setSecurityManager(before);
        }
    }
}
