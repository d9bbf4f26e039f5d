/*
 * Hosts the Unity game and routes its calls to the SDK wrappers. Unity invokes the public methods
 * by name with string arguments, and the activity answers through UnitySendMessage. onCreate
 * registers the SDK logout listener and then runs enter_game. enter_game marks the game as
 * entered, signals Unity, sets state to "isinit" and starts the KLSDK, Bugly and ThinkingSDK
 * wrappers. A permission path, startCreate, can request READ_PHONE_STATE first; its result also
 * ends in enter_game. Each lifecycle callback is forwarded to KLSDK.
 */
package com.ZalneRix.msproject2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mxsdk.KLSDK;
import com.mxsdk.listener.UserApiListenerInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SYActivity extends UnityPlayerActivity {
    private static final String EXP_PATH = "/Android/obb/";

    Activity activity;
    Bundle savedInstanceState;
    /**
     * Changes from "notinit" to "isinit" in enter_game. Unity reads it through
     * CommonInterface("get_init_state").
     */
    String state = "notinit";
    /**
     * DataUtils key set to "1" once the game has been entered or permission has been asked for.
     */
    String enter_game_data_key = "enter_game_data_key";
    Boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before anything else so enter_game, at the end of onCreate, can pass
        // them to the SDK wrappers.
        this.savedInstanceState = savedInstanceState;
        activity = this;
        super.onCreate(savedInstanceState);

        // KLSDK.onCreate and the user listener are registered before enter_game runs MXSdk.Init.
        KLSDK.getInstance().onCreate(this);
        KLSDK.getInstance().setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object data) {
                String strJson = "{"
                        + "\"name\":\"lua_to_platform\""
                        + ",\"func\":\"logout_success\""
                        + "}";
                // Tells Unity that the SDK reported a logout.
                UnityPlayer.UnitySendMessage("sdk", "platform_msg", strJson);
            }
        });
        enter_game();
    }

    public String getObbPath() {
        return "";
    }

    public String getSmDeviceId() {
        return "";
    }

    private int CallFromReflect(Context context) {
        return 0;
    }

    public boolean InitOnCreate(String data) {
        Log.i("KLSDK", "InitOnCreate");
        return true;
    }


    public boolean Init(String data) {
        return true;
    }

    public String GetDeviceId() {
        return ThinkingSDK.GetDeviceId();
    }

    public String getSystemModel() {
        return "::::";
    }

    public void showPermissionsDialog() {
        // The ok_json token is one of the plain strings CommonInterface handles.
        String strJson = "{"
                + "\"send_type\":\"launcher_ui\""
                + ",\"ui_type\":\"permissionTip\""
                + ",\"ok_json\":\"permissionTip_click_on_btn\""
                + " }";
        UnityPlayer.UnitySendMessage("launcher_panel", "local_platform_msg", strJson);
    }

    public void showPermissionsAgainDialog() {
        // Both button tokens lead to CommonInterface branches. OK opens app settings, and cancel
        // finishes the activity.
        String strJson = "{"
                + "\"send_type\":\"launcher_ui\""
                + ",\"ui_type\":\"permissionAgainTip\""
                + ",\"ok_json\":\"permissionAgainTip_click_on_btn\""
                + ",\"cancel_json\":\"permissionAgainTip_click_cancel_btn\""
                + "}";
        UnityPlayer.UnitySendMessage("launcher_panel", "local_platform_msg", strJson);
    }

    public void startCreate(Bundle savedInstanceState) {
        // The "0" default is returned when the key is absent; after enter_game or a permission
        // request, the stored value is "1".
        String value = DataUtils.get(activity, enter_game_data_key, "0").toString();
        Log.i("KLSDK", "RequestPermissions value: " + value);
        try {
            // The permission is requested only when value is "0" and READ_PHONE_STATE is not
            // granted. Otherwise, the game starts at once.
            if (value == "0" && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                // Marked before the dialog answers, so a later startCreate skips the request and
                // goes straight to enter_game.
                DataUtils.put(activity, enter_game_data_key, "1");
            } else {
                enter_game();
            }
        } catch (Exception e) {
            enter_game();
        }
    }

    /**
     * This may run more than once, from onCreate and from onRequestPermissionsResult. Each run
     * repeats the Unity signal and all three SDK inits.
     */
    public void enter_game() {
        DataUtils.put(activity, enter_game_data_key, "1");
        UnityPlayer.UnitySendMessage("Canvas", "Start_Play", "{\"send_type\":\"init_launcher\"}");
        state = "isinit";

        MXSdk.Init(activity,getApplication(),savedInstanceState);
        BuglySDK.Init(activity);
        ThinkingSDK.Init(activity,getChannelId());
        Log.i("KLSDK", "enter_game");
    }


    public void PlayAd(String data) {

    }

    /**
     * Plain tokens are checked before JSON parsing, so they never reach the JSONObject
     * constructor. Anything else must be JSON with a send_type key.
     */
    public String CommonInterface(String data) throws JSONException {
        if (data.equals("permissionTip_click_on_btn")) {
        } else if (data.equals("permissionAgainTip_click_on_btn")) {
            // Opens this app's system settings page. Request code 278 comes back through
            // onActivityResult, which forwards it to KLSDK.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 278);
            // Shows the first permission tip again after the settings page opens.
            showPermissionsDialog();
        } else if (data.equals("permissionAgainTip_click_cancel_btn")) {
            activity.finish();
        } else if (data.equals("get_init_state")) {
            return state;
        }else{
            JSONObject json = new JSONObject(data);
            String send_type = json.getString("send_type");

                // android_exitgame is handled here and returns "". Other send types go to
                // MXSdk.CommonInterface, which needs the role fields.
                if(send_type.equals("android_exitgame")){
                    ExitGame();
                }else{
                    return MXSdk.CommonInterface(data);
                }
            }

        return "";
    }

    /**
     * Login, SubmitRoleInfo, Pay, Logout and ExitGame all pass the activity stored in onCreate to
     * the MXSdk wrapper of the same name.
     */
    public void Login() {

        MXSdk.Login(activity);
    }

    public void SubmitRoleInfo(String data) throws JSONException {

        MXSdk.SubmitRoleInfo(activity,data);
    }

    public void Pay(String data) throws JSONException {

        MXSdk.Pay(activity,data);
    }

    public void Logout() {
        MXSdk.Logout(activity);
    }

    public void ExitGame() {
        MXSdk.ExitGame(activity);
    }

    public  void common_analytics(String str) throws JSONException {
        ThinkingSDK.common_analytics(str);
    }


    public  String getChannelId() {
        return MXSdk.getChannelId();
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to KLSDK.
     */
    @Override
    protected  void onStop() {
        super.onStop();
        KLSDK.getInstance().onStop(activity);
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
        KLSDK.getInstance().onDestroy(activity);
    }

    @Override
    protected  void onResume() {
        super.onResume();
        KLSDK.getInstance().onResume(activity);
    }

    @Override
    protected  void onPause() {
        super.onPause();
        KLSDK.getInstance().onPause(activity);
    }

    @Override
    protected  void onRestart() {
        super.onRestart();
        KLSDK.getInstance().onRestart(activity);
    }

    @Override
    protected  void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    protected  void onStart() {
        super.onStart();
        KLSDK.getInstance().onStart(this);
    }

    @Override
    public  void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KLSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * KLSDK sees the key before super, and the return value comes only from super.
     */
    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        KLSDK.getInstance().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public  void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //grantResults 回传的需要检查的权限是否已被允许
        Log.i("KLSDK", "onRequestPermissionsResult");
        Log.i("KLSDK", "requestCode=" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are only logged. The grant outcome does not change what happens next.
        for (int grantResult : grantResults) {
            Log.i("KLSDK", "grantResult[]" + grantResult);
        }

        Log.i("KLSDK", "READ_PHONE_STATE=" + (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));
        Log.i("KLSDK", "WRITE_EXTERNAL_STORAGE=" +(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)       == PackageManager.PERMISSION_GRANTED));

        // Starts the game whether or not any permission was granted.
        enter_game();
    }
}
