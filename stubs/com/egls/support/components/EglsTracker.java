package com.egls.support.components;

import android.util.Log;

/**
 * Stand-in for the publisher's analytics: custom events are logged.
 */
public class EglsTracker {
    private static final EglsTracker instance = new EglsTracker();

    public static EglsTracker getInstance() {
        return instance;
    }

    public void trackEventCustom(String eventName, String eventData) {
        Log.i("EglsTracker", eventName + " " + eventData);
    }
}
