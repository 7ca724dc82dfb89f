package com.egls.support.components;

import android.app.AlertDialog;
import android.util.Log;

import com.egls.platform.components.EglsPlatform;
import com.egls.support.interfaces.SDKActionHandler;
import com.egls.support.utils.FormatUtil;

/**
 * Stand-in for the publisher's ad service: an ad is a dialog that can be skipped or closed, and its
 * events go to the platform's handler.
 */
public class EglsAdvertiser {
    private static final String TAG = "EglsAdvertiser";
    private static final EglsAdvertiser instance = new EglsAdvertiser();

    public static EglsAdvertiser getInstance() {
        return instance;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void showAd(String placementId, String jsonData) {
        SDKActionHandler handler = EglsPlatform.getHandler();
        Log.i(TAG, "showAd " + placementId + " " + jsonData);
        if (FormatUtil.isEmpty(placementId)) {
            handler.onAdError();
            return;
        }
        handler.onAdShow();
        new AlertDialog.Builder(EglsPlatform.getActivity()).setTitle("Ad " + placementId)
                .setNegativeButton("Skip", (dialog, which) -> handler.onAdSkip())
                .setPositiveButton("Close", (dialog, which) -> handler.onAdClose())
                .show();
    }
}
