package com.egls.platform.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.egls.support.interfaces.SDKActionHandler;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the publisher's sign-in and billing platform: accounts are made and kept locally (in
 * the app's preferences), the user agreement and the user centre are plain dialogs, and every payment
 * answers unpaid.
 */
public class EglsPlatform {
    private static final String TAG = "EglsPlatform";
    private static final Set<String> permissions = new LinkedHashSet<>();
    private static Activity activity;
    private static SDKActionHandler handler;
    private static Bundle roleInfo;
    private static String userType = "0";
    private static boolean isEnableShowFloateMenu;
    static SharedPreferences prefs;
    static String isNew;

    public static void addNecessaryPermission(String permission) {
        permissions.add(permission);
    }

    public static void initActivity(Activity activity, String versionName, SDKActionHandler handler) {
        EglsPlatform.activity = activity;
        EglsPlatform.handler = handler;
        prefs = activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE);
        Log.i(TAG, "initActivity " + versionName + " asks " + permissions);
        activity.requestPermissions(permissions.toArray(new String[0]), 1);
        handler.onHandleInit(0, "init ok");
    }

    public static Activity getActivity() {
        return activity;
    }

    public static SDKActionHandler getHandler() {
        return handler;
    }

    public static void setEnableShowFloateMenu(boolean isEnable) {
        isEnableShowFloateMenu = isEnable;
        Log.i(TAG, "ShowFloateMenu " + isEnable);
    }

    public static void setEnableBannerSwitch(boolean isEnable) {
        Log.i(TAG, "BannerSwitch " + isEnable);
    }

    public static void setEnableWeChatSignIn(boolean isEnable) {
        Log.i(TAG, "WeChatSignIn " + isEnable);
    }

    public static void setEnableQQSignIn(boolean isEnable) {
        Log.i(TAG, "QQSignIn " + isEnable);
    }

    public static void setEnableWeChatPay(boolean isEnable) {
        Log.i(TAG, "WeChatPay " + isEnable);
    }

    public static void eglsLogin(int type) {
        eglsLoginLightly("" + type);
    }

    /** The first login, and every one until the user agreement is signed, asks for it first. */
    public static void eglsLoginLightly(String type) {
        if (prefs.getBoolean("agreement", false)) {
            signIn(type, prefs.getString("account" + type, null));
            return;
        }
        new AlertDialog.Builder(activity).setTitle("User agreement")
                .setPositiveButton("Agree", (dialog, which) -> {
                    prefs.edit().putBoolean("agreement", true).apply();
                    handler.onHandleAgreement(true);
                    eglsLoginLightly(type);
                })
                .setNegativeButton("Decline", (dialog, which) -> handler.onHandleAgreement(false))
                .show();
    }

    public static void eglsSwitch() {
        signIn(userType, null);
    }

    /** Signs in to the given account, or to a new one of that user type when it is null. */
    private static void signIn(String type, String nickName) {
        isNew = nickName == null ? "0" : "1";
        if (nickName == null)
            nickName = "player" + UUID.randomUUID().toString().substring(0, 8);
        prefs.edit().putString("account" + type, nickName).apply();
        userType = type;
        Log.i(TAG, "signed in " + nickName + " type " + type);
        handler.onHandleLogin(0, "", UUID.randomUUID().toString(), type, nickName);
    }

    public static void eglsLogout() {
        Log.i(TAG, "logout " + prefs.getString("account" + userType, null));
    }

    public static void eglsUserCenter() {
        EditText field = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Identity number").setView(field)
                .setPositiveButton("OK", (dialog, which) -> prefs.edit().putString("identityNumber", field.getText().toString()).apply())
                .show();
    }

    public static void eglsBind() {
        eglsBindLightly("1");
    }

    public static void eglsBindLightly(String type) {
        Log.i(TAG, "bind " + type);
        handler.onHandleChannelBind(0, type, prefs.getString("account" + userType, null));
    }

    public static void setRoleInfo(Bundle roleInfo) {
        EglsPlatform.roleInfo = roleInfo;
    }

    public static void eglsPay(String cpProductId, String productDesc, String productName, String cpOrderId, String extra) {
        Log.i(TAG, "pay " + cpOrderId + " " + cpProductId + " " + productName + " " + roleInfo);
        handler.onHandlePay(1, "unpaid");
    }

    public static void showFloateMenu() {
        Log.i(TAG, "floate menu " + (isEnableShowFloateMenu ? "shown" : "hidden"));
    }

    public static void hideFloateMenu() {
        Log.i(TAG, "floate menu hidden");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + intent);
    }
}
