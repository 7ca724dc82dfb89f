package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for the analytics service's game events: each is logged with the ids AppLog was given.
 */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        report("register", method, isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        report("login", method, isSuccess);
    }

    /**
     * Only logs; the real helper uploads the event.
     */
    private static void report(String event, String method, boolean isSuccess) {
        Log.i("GameReportHelper", event + " " + method + " " + isSuccess + " appId " + AppLog.config.appId + " channel " + AppLog.config.channel);
    }
}
