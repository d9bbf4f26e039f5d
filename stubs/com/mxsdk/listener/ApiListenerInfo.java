// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here.
package com.mxsdk.listener;

public class ApiListenerInfo {
    public void onSuccess(Object data) {
    }
}
