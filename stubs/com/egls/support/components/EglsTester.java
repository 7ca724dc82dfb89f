package com.egls.support.components;

import android.util.Log;

/**
 * Stand-in for the publisher's debug output: a debug log line.
 */
public class EglsTester {
    public static void printDebug(String message) {
        Log.d("EglsTester", message);
    }
}
