// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here.
package com.mxsdk.listener;

public class UserApiListenerInfo {
    public void onLogout(Object data) {
    }
}
