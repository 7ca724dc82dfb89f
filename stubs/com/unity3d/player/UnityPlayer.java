package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Unity engine's player: a plain view; messages to Unity's scripts are logged under
 * the tag "Unity".
 */
public class UnityPlayer extends View {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Only logs; Unity calls that game object's script method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", methodName + " " + message);
    }
}
