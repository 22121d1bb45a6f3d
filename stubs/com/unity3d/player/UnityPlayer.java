// Stand-in for the Unity engine's player view (the engine itself is not part of this project):
// an empty view that the activity shows, with the calls the activity makes on it logged.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";
    public static Activity currentActivity;
    private final Bundle settings = new Bundle();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) currentActivity = (Activity) context;
        setFocusable(true);
        Log.i(TAG, "player created");
    }

    /** Messages from Android to the game's scripts: object, method, argument. */
    public static void UnitySendMessage(String object, String method, String argument) {
        Log.i(TAG, "UnitySendMessage " + object + "." + method + "(" + argument + ")");
    }

    public Bundle getSettings() { return settings; }

    public void quit() { Log.i(TAG, "quit"); }

    public void pause() { Log.i(TAG, "pause"); }

    public void resume() { Log.i(TAG, "resume"); }

    public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }

    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
