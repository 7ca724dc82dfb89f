package com.egls.unity;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the publisher's Unity bridge: carries out Unity's JSON messages on the handler and
 * sends each callback to Unity as a JSON object of its arguments.
 */
public class EglsUnity {
    private static final String TAG = "EglsUnity";
    private static EglsUnityMessageHandler handler;

    public static void initActivity(Activity activity, EglsUnityMessageHandler handler) {
        EglsUnity.handler = handler;
    }

    /** Calls the handler method that content names, e.g. {"method":"sdkLoginLighty","args":["0"]}. */
    public static void onHandleUnityMessage(String content) {
        try {
            JSONObject message = new JSONObject(content);
            String name = message.getString("method");
            JSONArray args = message.optJSONArray("args");
            if (args == null)
                args = new JSONArray();
            for (Method method : EglsUnityMessageHandler.class.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (!method.getName().equals(name) || types.length != args.length())
                    continue;
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                    values[i] = types[i] == int.class ? args.getInt(i) : types[i] == boolean.class ? args.getBoolean(i) : args.getString(i);
                method.invoke(handler, values);
                return;
            }
            Log.w(TAG, "no such call: " + content);
        } catch (Exception e) {
            Log.w(TAG, "dropped: " + content, e);
        }
    }

    public static void handleSdkInitCallback(int status, String description) {
        send("handleSdkInitCallback", "status description", status, description);
    }

    public static void handleSdkLoginCallback(int status, String description, String token, String userType, String nickName) {
        send("handleSdkLoginCallback", "status description token userType nickName", status, description, token, userType, nickName);
    }

    public static void handleSdkBindCallback(int status, String userType, String nickName) {
        send("handleSdkBindCallback", "status userType nickName", status, userType, nickName);
    }

    public static void handleSdkPurchaseCallback(int status) {
        send("handleSdkPurchaseCallback", "status", status);
    }

    public static void handleSdkShowAdCallback(int status, String data) {
        send("handleSdkShowAdCallback", "status data", status, data);
    }

    public static void handleSdkGetPlayerInfoCallback(int status, String data) {
        send("handleSdkGetPlayerInfoCallback", "status data", status, data);
    }

    private static void send(String methodName, String keys, Object... values) {
        JSONObject json = new JSONObject();
        try {
            String[] names = keys.split(" ");
            for (int i = 0; i < values.length; i++)
                json.put(names[i], values[i]);
        } catch (Exception e) {
            Log.w(TAG, methodName, e);
        }
        UnityPlayer.UnitySendMessage("EglsSDK", methodName, json.toString());
    }
}
