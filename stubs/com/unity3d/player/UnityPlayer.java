// Stand-in for the Unity engine's player view, which is not rebuilt here: a plain focusable view
// with no game behind it, and UnitySendMessage logs each message (tag Unity) so that a run shows
// what the game was sent.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "/" + method + " " + message);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The stand-in has no game to take input, so no event is consumed. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
