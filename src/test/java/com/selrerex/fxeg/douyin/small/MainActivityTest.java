/*
 * Drives MainActivity as Unity would: send() wraps a method name and its arguments in a JSON
 * message for UnityHost.play, which also taps dialog buttons by their text and drains the main
 * looper. Each test starts resumed and already initialised, so later checks use endsWith or
 * contains to skip the init output, and results are read back from the stubs' log lines by tag.
 */
package com.selrerex.fxeg.douyin.small;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selrerex.fxeg.douyin.small.wxapi.WXEntryActivity;
import com.selrerex.fxeg.douyin.small.wxapi.WXPayEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each job as Unity does, through MainActivity's message handler, and reads the answers from the
 * log of Unity and of the platform's parts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startAndInit() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        send("sdkInit");
    }

    @Test
    public void launchAndInit() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        // assertEquals on the whole tag: nothing but the init callback has reached Unity yet.
        assertEquals("handleSdkInitCallback {\"status\":0,\"description\":\"init ok\"}", log("Unity"));
        // The stub asks for its permissions in insertion order, so index 0 is the first permission
        // added.
        assertEquals("android.permission.READ_PHONE_STATE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(log("EglsPlatform").contains("WeChatSignIn true\nQQSignIn false"));
        assertEquals("init appId 0 channel EGLS", log("AppLog"));
    }

    @Test
    public void agreementLoginAndSwitch() {
        send("sdkLoginLighty", "1");
        UnityHost.play("Decline");
        assertTrue(log("Unity").endsWith("handleSdkLoginCallback {\"status\":1}"));
        assertEquals("", reports());
        send("sdkLoginLighty", "1");
        UnityHost.play("Agree");
        // Agree stores the agreement and retries the login, so this attempt succeeds with a token.
        assertTrue(log("Unity").matches("(?s).*\\{\"status\":0,.*\"token\":\".+\",\"userType\":\"1\".*"));
        send("sdkLoginLighty", "1");
        send("sdkSwitch");
        // Trace: Agree made a new type-1 account (register, login), the next login reused it
        // (login only), and the switch made another new one (register, login).
        assertEquals("register egls\nlogin egls\nlogin egls\nregister egls\nlogin egls", reports());
    }

    @Test
    public void userTypesMapToPlatformNames() {
        send("sdkLoginClassic", 4);
        UnityHost.play("Agree");
        assertTrue(log("Unity").contains("\"userType\":\"4\""));
        // Each type keeps its own stored account, so every first sign-in reports register then
        // login; types 4, 1, 5 and 2 report as wechat, egls, qq and guest.
        for (String type : List.of("1", "5", "2"))
            send("sdkLoginLighty", type);
        assertEquals("register wechat\nlogin wechat\nregister egls\nlogin egls\nregister qq\nlogin qq\nregister guest\nlogin guest", reports());
    }

    @Test
    public void purchaseCarriesRoleInfoAndReportsUnpaid() {
        // Arguments follow sdkPurchase's order: product id, description, name, order id, server
        // id, role id, role level, vip level, timestamp.
        send("sdkPurchase", "gem60", "60 gems", "Gems", "order-1", "s1", "r1", 12, 3, "0");
        assertTrue(log("EglsPlatform").contains("order-1 gem60 Gems Bundle[{roleId=r1, roleLevel=12, serverId=s1, vipLevel=3}]"));
        assertTrue(log("Unity").endsWith("handleSdkPurchaseCallback {\"status\":1}"));
    }

    @Test
    public void bindIgnoresAnEmptyType() {
        send("sdkBind");
        send("sdkBindLightly", "4");
        send("sdkBindLightly", "");
        // With no sign-in the nick name is null, which JSONObject.put drops; the empty type adds
        // no line after the type-4 answer.
        assertTrue(log("Unity").endsWith("{\"status\":0,\"userType\":\"1\"}\nhandleSdkBindCallback {\"status\":0,\"userType\":\"4\"}"));
    }

    @Test
    public void playerInfoShowsTheUserCentresNumber() {
        send("sdkGetPlayerInfo");
        send("sdkUserCenter");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("110101");
        UnityHost.play("OK");
        send("sdkGetPlayerInfo");
        // Before the user centre is used, the number comes back as an empty string.
        assertTrue(log("Unity").endsWith("{\"identityNumber\":\"\"}\"}\nhandleSdkGetPlayerInfoCallback {\"status\":0,\"data\":\"{\"identityNumber\":\"110101\"}\"}"));
    }

    @Test
    public void adEventsReachUnity() {
        send("sdkAdShow", "p1", "{}");
        UnityHost.play("Skip");
        send("sdkAdShow", "p1", "{}");
        UnityHost.play("Close");
        send("sdkAdShow", "", "{}");
        // Each ad callback is cut down to its event name; the leading "}" ends the init callback,
        // and the empty placement gives ad_error without any dialog.
        assertTrue(log("Unity").replaceAll("handleSdkShowAdCallback \\{\"status\":0,\"data\":\"\\{\"adEvent\":\"(\\w+)\"}\"}", "$1")
                .endsWith("}\nad_show\nad_skip\nad_show\nad_close\nad_error"));
    }

    @Test
    public void trackingFloatingMenuAndLogout() {
        send("sdkTrackEvent", "level_up", "{}");
        send("sdkFloateEnable", true);
        send("sdkFloateEnable", false);
        send("sdkLogout");
        assertEquals("level_up {}", log("EglsTracker"));
        // logout null: this test stored no account.
        assertTrue(log("EglsPlatform").endsWith("floate menu shown\nfloate menu hidden\nlogout null"));
    }

    @Test
    public void lifecycleResultsAndWeChatEntries() {
        controller.newIntent(new Intent("new"));
        activity.onActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        controller.pause().destroy();
        // The resume from setup is logged before anything sdkInit triggers.
        assertTrue(log("EglsPlatform").startsWith("onResume\n"));
        assertTrue(log("EglsPlatform").endsWith("\nonNewIntent Intent { act=new }\nonActivityResult 7 0 null\nonRequestPermissionsResult 1 [p] [0]\nonPause\nonDestroy"));
        assertEquals("onCreate\nonResume\nonPause\nonDestroy", log("EglsAdvertiser"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent("wx")).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, new Intent("wx")).setup().get().isFinishing());
    }

    private void send(String method, Object... args) {
        UnityHost.play("{\"method\":\"" + method + "\",\"args\":" + new JSONArray(Arrays.asList(args)) + "}");
    }

    /** The tag's log lines, unescaped. */
    private static String log(String tag) {
        // Backslashes are removed because JSONObject escapes the quotes of JSON nested in data, so
        // \"adEvent\" reads as "adEvent".
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg.replace("\\", "")).collect(Collectors.joining("\n"));
    }

    /** The analytics events, each with the ids that AppLog was given. */
    private static String reports() {
        // Only successful events with appId 0 and channel EGLS lose the suffix; any other line
        // keeps it and fails the equality.
        return log("GameReportHelper").replace(" true appId 0 channel EGLS", "");
    }
}
