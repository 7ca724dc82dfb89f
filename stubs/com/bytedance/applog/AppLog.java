package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: keeps the settings it is initialised with.
 */
public class AppLog {
    static InitConfig config;
    static boolean enableLog;

    public static void setEnableLog(boolean enableLog) {
        AppLog.enableLog = enableLog;
    }

    /**
     * Only logs; real AppLog init starts the SDK.
     */
    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
        Log.i("AppLog", "init appId " + config.appId + " channel " + config.channel);
    }
}
