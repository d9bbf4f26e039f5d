// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here: login signs in a new
// account made at the call, payment always answers unpaid, exit always succeeds, and setExtData and
// payment log what they receive (tag KLSDK).
package com.mxsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.mxsdk.listener.ApiListenerInfo;
import com.mxsdk.listener.IDdtListener;
import com.mxsdk.listener.IKLExitListener;
import com.mxsdk.listener.InitListener;
import com.mxsdk.listener.UserApiListenerInfo;
import com.mxsdk.model.data.LoginMessageInfo;
import com.mxsdk.model.data.PaymentInfo;
import com.mxsdk.model.data.RoleData;

import java.util.UUID;

public class KLSDK {
    private static final String TAG = "KLSDK";
    private static final KLSDK INSTANCE = new KLSDK();

    private UserApiListenerInfo userListener;
    private LoginMessageInfo account;
    private boolean cancelNextLogin;

    public static KLSDK getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next login is cancelled and answers null. */
    public void cancelNextLogin() {
        cancelNextLogin = true;
    }

    public void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
        listener.Success("appid " + appid);
    }

    public void login(Activity activity, int appid, String appkey, IDdtListener<LoginMessageInfo> listener) {
        account = cancelNextLogin ? null : new LoginMessageInfo("1", "ok", UUID.randomUUID().toString(),
                String.valueOf(System.currentTimeMillis() / 1000), UUID.randomUUID().toString(),
                UUID.randomUUID().toString());
        cancelNextLogin = false;
        listener.onSuccess(account);
    }

    public void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    /** Signs the account out; the user listener hears of it. */
    public void switchAccount() {
        String uid = account == null ? null : account.getUid();
        account = null;
        userListener.onLogout(uid);
    }

    public void setExtData(Context context, RoleData roleData) {
        Log.i(TAG, "setExtData " + roleData);
    }

    public void payment(Activity activity, PaymentInfo payInfo, ApiListenerInfo listener) {
        Log.i(TAG, "payment " + payInfo);
        listener.onSuccess("{\"billno\":\"" + payInfo.getBillno() + "\",\"paid\":false}");
    }

    public void exit(Activity activity, IKLExitListener listener) {
        listener.exitSuccess("exit");
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
