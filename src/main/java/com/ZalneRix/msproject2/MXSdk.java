/*
 * Bridges the Unity game to the KLSDK platform SDK. The activity forwards calls for init, login,
 * logout, role reporting, payment and exit. Each call passes the same fixed appid and appkey held
 * in static fields. Requests arrive as JSON strings and are parsed with
 * getString/getDouble/getInt. Any missing key throws JSONException back to the caller. Login
 * results go back to Unity as JSON text through UnitySendMessage to the "sdk" object's
 * platform_msg method.
 */
package com.ZalneRix.msproject2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mxsdk.KLSDK;
import com.mxsdk.listener.ApiListenerInfo;
import com.mxsdk.listener.IDdtListener;
import com.mxsdk.listener.IKLExitListener;
import com.mxsdk.listener.InitListener;
import com.mxsdk.model.data.LoginMessageInfo;
import com.mxsdk.model.data.PaymentInfo;
import com.mxsdk.model.data.RoleData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MXSdk  {
    static  String TAG ="MXSdk";
    /**
     * Sent as the payment agent in Pay.
     */
    static String agent = "mxsdk_hjlz_and";
    /**
     * Passed with appkey to initInterface, login and payment, so all three use the same
     * credentials.
     */
    static int appid =0;
    static String appkey ="YOUR_APP_KEY";
    /**
     * Copied into the login callback JSON as game_id.
     */
    static String game_id = "MX562";
    /**
     * Returned by getChannelId, which feeds both the login JSON and ThinkingSDK.Init.
     */
    static String channelid = "MX562";



    /**
     * Starts the SDK with appid and appkey. Both listener callbacks only log, so a failed init
     * does not stop the caller.
     */
    static  void Init(Activity activity, Context context, Bundle savedInstanceState){

        KLSDK.getInstance().initInterface(activity, appid, appkey, new InitListener() {
            @Override
            public void Success(String s) {
                Log.i(TAG,"初始化成功"+s);
            }

            @Override
            public void fail(String s) {
                Log.i(TAG,s+",请求失败,cp请注意");
            }
        });
    }
    /**
     * Every listed key must be present, or JSONException propagates to the activity. The parsed
     * values are not used, and the method returns an empty string.
     */
    public static  String CommonInterface(String data) throws JSONException {

        JSONObject json = new JSONObject(data);
        String send_type = json.getString("send_type");

        String serverID = json.getString("serverID");
        String serverName = json.getString("serverName");
        String gameRoleName = json.getString("gameRoleName");
        String gameRoleID = json.getString("gameRoleID");
        String gameUserLevel = json.getString("gameUserLevel");
        return "";
    }

    /**
     * The SDK login runs on the UI thread. Its result is turned into a JSON message for Unity.
     */
    static  void Login(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("KLSDK", "login: ");
                KLSDK.getInstance().login(activity, appid, appkey, new IDdtListener<LoginMessageInfo>(){
                    @Override
                    public void onSuccess(LoginMessageInfo loginMessageInfo) {
                        Log.i(TAG, "---------登录的---------");
                        // A null info counts as failure and sends login_lose_loding instead of
                        // login_callback.
                        if (loginMessageInfo != null) {
                            String result = loginMessageInfo.getResult();
                            String msg = loginMessageInfo.getMsg();
                            String gametoken = loginMessageInfo.getGametoken();
                            String time = loginMessageInfo.getTime();
                            String uid = loginMessageInfo.getUid();
                            String sessid = loginMessageInfo.getSessid();
                            Log.i(TAG, "登录结果:" + result + "|msg" + msg + "|gametoken" + gametoken + "|time" + time + "|uid" + uid + "|sessid" + sessid);

                            // Values are joined in as text, so a null uid, time, sessid or
                            // gametoken appears as the literal null.
                            String strJson = "{"
                                    + "\"name\":\"lua_to_platform\""
                                    + ",\"func\":\"login_callback\""
                                    + ",\"cmd\":\"105\""
                                    + ",\"sdk\":\"YouYi\""
                                    + ",\"uuid\":\"\""
                                    + ",\"userid\":\"" + uid + "\""
                                    + ",\"username\":\"" + "" + "\""
                                    + ",\"channelid\":\"" + MXSdk.getChannelId() + "\""
                                    + ",\"game_id\":\"" + game_id + "\""
                                    + ",\"time\":\"" + time + "\""
                                    + ",\"sessid\":\"" + sessid + "\""
                                    + ",\"usertoken\":\"" + gametoken + "\""
                                    + "}";
                            UnityPlayer.UnitySendMessage("sdk", "platform_msg", strJson);
                            Log.i("KLSDK", "login onSuccess: "+strJson);

                        } else {
                            //登录失败处理
                            Log.i("KLSDK", "login onFailed ");
                            String strJson = "{"
                                    + "\"name\":\"lua_to_platform\""
                                    + ",\"func\":\"login_lose_loding\""
                                    + "}";
                            UnityPlayer.UnitySendMessage("sdk", "platform_msg", strJson);
                            Log.i("KLSDK", "login onFailed: "+strJson);
                        }

                    }
                });
            }
        });
    }
    /**
     * Runs switchAccount on the UI thread and returns immediately; this method sends nothing to
     * Unity.
     */
    public static void Logout(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KLSDK.getInstance().switchAccount();
            }
        });
    }
    /**
     * Runs on the caller's thread, unlike Login and Logout. All nine keys must be present.
     */
    static  void SubmitRoleInfo(Activity activity,String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String createRole = json.getString("createRole");
        // Only the exact strings "true" or "True" mean creation. Values such as "TRUE" or "1"
        // report enterServer.
        boolean iscreateRole = "true".equals(createRole) || "True".equals(createRole);
        String serverID = json.getString("serverID");
        String serverName = json.getString("serverName");
        String gameRoleName = json.getString("gameRoleName");
        String gameRoleID = json.getString("gameRoleID");
        String gameBalance = json.getString("gameBalance");
        String vipLevel = json.getString("vipLevel");
        String gameUserLevel = json.getString("gameUserLevel");
        String partyName = json.getString("partyName");

        RoleData roleData = new RoleData();
        roleData.setScene_Id(!iscreateRole ? "enterServer" : "createRole");
        roleData.setRoleid(gameRoleID);
        roleData.setRolename(gameRoleName);
        roleData.setRolelevel(gameUserLevel);
        roleData.setZoneid(serverID);
        roleData.setZonename(serverName);
        roleData.setBalance(gameBalance);
        roleData.setVip(vipLevel);
        roleData.setPartyname(partyName);
        KLSDK.getInstance().setExtData(activity, roleData);
    }
    /**
     * Only exitSuccess acts. A fail result leaves the game running with no message to Unity.
     */
    public static void ExitGame(Activity activity){
        KLSDK.getInstance().exit(activity, new IKLExitListener() {
            @Override
            public void exitSuccess(String s) {
                //退出游戏杀掉游戏进程
                System.exit(0);

                activity.finish();
            }

            @Override
            public void fail(String s) {

            }
        });

    }
    public static  void Pay(Activity activity,String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        String serverID = json.getString("serverID");
        String serverName = json.getString("serverName");
        String gameRoleID = json.getString("gameRoleID");
        String gameRoleName = json.getString("gameRoleName");
        String gameUserLevel = json.getString("gameUserLevel");
        String vipLevel = json.getString("vipLevel");
        String goodsId = json.getString("goodsId");
        String orderId = json.getString("orderId");
        String goodsName = json.getString("goodsName");

        String goodsDesc = json.getString("goodsDesc");
        // Read as double so fractional values parse. For example, 6.99 later becomes the amount
        // string "6", because the int cast truncates.
        double amount = json.getDouble("amount");
        double price = json.getDouble("price");
        // Parsed, so the key must exist, but not passed to PaymentInfo.
        int count = json.getInt("count");
        // extrainfo carries price, not amount. A double prints with a decimal point, so a price of
        // 6 appears as 6.0. goodsId and goodsName are inserted without escaping.
        String extrainfo = "{\"goodsId\":\"" + goodsId + "\",\"goodsName\":\"" + goodsName + "\",\"amount\":" + price + "}";

        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setAppid(appid);
        payInfo.setAppKey(appkey);
        payInfo.setAgent(agent);
        // amount is passed as a whole number
        payInfo.setAmount(Integer.toString((int) amount));
        // The game's own orderId becomes the bill number that links the SDK payment to the order.
        payInfo.setBillno(orderId);
        payInfo.setExtrainfo(extrainfo);
        payInfo.setSubject(goodsName);

        payInfo.setRoleid(gameRoleID);
        payInfo.setRolename(gameRoleName);
        payInfo.setRolelevel(gameUserLevel);
        payInfo.setServerid(serverID);
        // No user id is passed; the SDK gets only the role and server identity.
        payInfo.setUid("");
        // The callback only logs non-null data. Payment results are not forwarded to Unity here.
        KLSDK.getInstance().payment(activity, payInfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    Log.i("kk", "充值界面关闭" + data.toString());

                }
            }

        });

    }


    /**
     * Same value as the channelid field. SYActivity uses it to start ThinkingSDK.
     */
    public static String getChannelId() {
        return channelid;

    }
}
