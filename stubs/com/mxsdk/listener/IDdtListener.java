// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here.
package com.mxsdk.listener;

public interface IDdtListener<T> {
    void onSuccess(T data);
}
