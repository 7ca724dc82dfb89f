/*
 * Bridges a Unity game activity to the EglsPlatform, advertising, tracking and AppLog libraries.
 * Unity calls the interface methods (init, login, pay, bind, player info, ads, tracking), and they
 * forward to EglsPlatform or the related singletons. Results come back through the one
 * SDKActionHandler registered in sdkInit and are passed on to Unity through EglsUnity callbacks.
 * sdkInit must run before the others: it loads the feature flags and AppLog ids through initData,
 * and the init callback then applies those flags and starts AppLog. Activity lifecycle, intent,
 * permission and result events are forwarded so the libraries follow the activity's state.
 */
package com.selrerex.fxeg.douyin.small;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.egls.platform.components.EglsPlatform;
import com.egls.platform.components.EglsPlatformNativeHelper;
import com.egls.support.components.EglsAdvertiser;
import com.egls.support.components.EglsTester;
import com.egls.support.components.EglsTracker;
import com.egls.support.interfaces.SDKActionHandler;
import com.egls.support.utils.AppUtil;
import com.egls.support.utils.FormatUtil;
import com.egls.unity.EglsUnity;
import com.egls.unity.EglsUnityMessageHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity implements EglsUnityMessageHandler {
    //region 变量
    private boolean isLocalMode = false;//是否是本地测试模式

    /**
     * These login and pay switches start off. initData overwrites them from app meta-data, and
     * onHandleInit pushes them to EglsPlatform only when init status is 0.
     */
    private boolean isEnableWeChatSignIn = false; //是否允许微信登录
    private boolean isEnableQQSignIn = false; //是否允许QQ登录
    private boolean isEnableWeChatPay = false; //是否允许微信支付

    /**
     * This defaults to true, and initData also falls back to true when the read fails, so the
     * floating menu shows unless meta-data sets it to false.
     */
    private boolean isEnableShowFloateMenu = true;          //是否允许显示悬浮菜单

    private boolean isEnableBannerSwitch = false;//Banner横幅开关

    /**
     * Both ids are filled by initData and passed to the AppLog InitConfig. oeAppId is the integer
     * meta-data value turned into text, so a missing key gives "0".
     */
    private String oeAppId = "";
    private String oeChannelId = "";
    //endregion

    //region 系统函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with EglsUnity both as the host activity and as the message
        // handler it implements.
        EglsUnity.initActivity(this, this);
        EglsAdvertiser.getInstance().onCreate();
    }

    /**
     * Each lifecycle override calls super first, then forwards to EglsPlatform and EglsAdvertiser,
     * so both libraries see the same state changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EglsPlatform.onResume();
        EglsAdvertiser.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EglsPlatform.onPause();
        EglsAdvertiser.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EglsPlatform.onDestroy();
        EglsAdvertiser.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EglsPlatform.onNewIntent(intent);
    }

    /**
     * Permission and activity results go to EglsPlatform only. EglsAdvertiser is not told about
     * them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限请求回调方法
        EglsPlatform.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        EglsPlatform.onActivityResult(requestCode, resultCode, intent);
    }
    //endregion

    //region 接口函数

    // SDK初始化
    @Override
    public void sdkInit() {
        // initData must run before initActivity so the flag fields and AppLog ids are already set
        // when the init callback reads them.
        this.initData();

        // 此处是申请必要的权限，若没有对应的特殊函数使用，不建议把权限加入集合
        EglsPlatform.addNecessaryPermission("android.permission.READ_PHONE_STATE");

        // The app version name is passed together with a single anonymous handler. Every platform
        // result in this class arrives through that handler.
        EglsPlatform.initActivity(this, AppUtil.getVersionName(this), new SDKActionHandler() {
            //region SDK初始化回调
            @Override
            public void onHandleInit(int status, String description) {
                // Feature switches are applied only after a successful init (status 0). On failure
                // Unity still gets the status just below.
                if (status == 0) {
                    EglsPlatform.setEnableShowFloateMenu(isEnableShowFloateMenu);
                    EglsPlatform.setEnableBannerSwitch(isEnableBannerSwitch);

                    EglsPlatform.setEnableWeChatSignIn(isEnableWeChatSignIn);
                    EglsPlatform.setEnableQQSignIn(isEnableQQSignIn);
                    EglsPlatform.setEnableWeChatPay(isEnableWeChatPay);
                }

                // Unity hears the init result before AppLog starts. AppLog is initialised whatever
                // the status, using the ids from initData, with play events on and AppLog's own
                // logging off.
                EglsUnity.handleSdkInitCallback(status, description);

                InitConfig config = new InitConfig(oeAppId, oeChannelId);
                config.setUriConfig(0);
                config.setEnablePlay(true);
                AppLog.setEnableLog(false);
                AppLog.init(getApplicationContext(), config);
            }

            //endregion

            //region 用户协议回调
            @Override
            public void onHandleAgreement(boolean isSignedAgreement) {
                // Declining the agreement is reported to Unity as a login result with status 1 and
                // every other field null. Accepting sends nothing from here.
                if (!isSignedAgreement)
                    EglsUnity.handleSdkLoginCallback(1, null, null, null, null);
            }
            //endregion

            //region 登录回调
            @Override
            public void onHandleLogin(int status, String description, String token, String userType, String nickName) {
                // Unity gets every login result, whether it succeeded or not. Register and login
                // events go to GameReportHelper only when the status is 0.
                EglsUnity.handleSdkLoginCallback(status, description, token, userType, nickName);
                if (status == 0) {
                    // Maps the userType code to a platform label: "0" guest, "1" egls, "4" wechat,
                    // "5" qq. Any other code keeps the "guest" default.
                    String userPlat = "guest";
                    if (userType.equals("0")) {
                        userPlat = "guest";
                    } else if (userType.equals("1")) {
                        userPlat = "egls";
                    } else if (userType.equals("4")) {
                        userPlat = "wechat";
                    } else if (userType.equals("5")) {
                        userPlat = "qq";
                    }
                    // A register event is sent before the login event only when isNew is the
                    // string "0". Comparing from the literal side means a null value just skips
                    // the register event.
                    if ("0".equals(EglsPlatformNativeHelper.getIsNew())) {
                        GameReportHelper.onEventRegister(userPlat, true);
                    }
                    GameReportHelper.onEventLogin(userPlat, true);
                }
            }
            //endregion

            //region 账户绑定回调
            @Override
            public void onHandleChannelBind(int status, String userType, String nickName) {
                EglsUnity.handleSdkBindCallback(status, userType, nickName);
            }
            //endregion

            //region Token失败
            @Override
            public void onHandleTokenFailure() {

            }
            //endregion

            //region 支付回调
            @Override
            public void onHandlePay(int status, String description) {
                // Only the status is passed on to Unity; the description is dropped.
                EglsUnity.handleSdkPurchaseCallback(status);
            }
            //endregion

            //region 分享回调
            @Override
            public void onHandleShare(int status, int events, String description) {

            }
            //endregion

            //region 点击退出按钮回调
            @Override
            public void onHandleExit(boolean isSure) {

            }
            //endregion

            //region AppsFlyer数据回调
            @Override
            public void onHandleAppsFlyerData(int status, int errorCode, Map<String, String> installData) {

            }
            //endregion

            @Override
            public void onAdShow() {
                // Each ad callback sends Unity status 0 with a JSON body naming the event, e.g.
                // {"adEvent":"ad_show"}. ad_error also uses status 0, so Unity has to read adEvent
                // to tell the outcomes apart.
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.put("adEvent", "ad_show");
                    EglsUnity.handleSdkShowAdCallback(0, dataJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdSkip() {
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.put("adEvent", "ad_skip");
                    EglsUnity.handleSdkShowAdCallback(0, dataJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.put("adEvent", "ad_close");
                    EglsUnity.handleSdkShowAdCallback(0, dataJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdError() {
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.put("adEvent", "ad_error");
                    EglsUnity.handleSdkShowAdCallback(0, dataJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 经典登录（弹出登录框）
    @Override
    public void sdkLoginClassic(int type) {
        EglsPlatform.eglsLogin(type);
    }

    // 轻松登录（直接返回用户信息）
    @Override
    public void sdkLoginLighty(String type) {
        EglsPlatform.eglsLoginLightly(type);
    }

    // 登出
    @Override
    public void sdkLogout() {
        EglsPlatform.eglsLogout();
    }

    // 进入个人中心
    @Override
    public void sdkUserCenter() {
        EglsPlatform.eglsUserCenter();
    }

    // 切换其他账号
    @Override
    public void sdkSwitch() {
        EglsPlatform.eglsSwitch();
    }

    // 显示/隐藏悬浮
    @Override
    public void sdkFloateEnable(boolean isEnable) {
        if (isEnable) {
            EglsPlatform.showFloateMenu();
        } else {
            EglsPlatform.hideFloateMenu();
        }
    }

    // 启动支付
    @Override
    public void sdkPurchase(String cpProductId, String productDesc, String productName, String cpOrderId, String serverId, String roleId, int roleLevel, int vipLevel, String cpTimestamp) {
        // Role details are packed into a Bundle under roleId, serverId, roleLevel and vipLevel.
        // They are set on EglsPlatform on every purchase call, ahead of eglsPay.
        Bundle b = new Bundle();
        b.putString("roleId", roleId);
        b.putString("serverId", serverId);
        b.putInt("roleLevel", roleLevel);
        b.putInt("vipLevel", vipLevel);
        EglsPlatform.setRoleInfo(b);

        // cpTimestamp is not forwarded, and the last eglsPay argument is always an empty string.
        EglsPlatform.eglsPay(cpProductId, productDesc, productName, cpOrderId, "");
    }

    // 显示/隐藏客服
    @Override
    public void sdkCustomerService() {

    }

    // 账户绑定
    @Override
    public void sdkBind() {
        EglsPlatform.eglsBind();
    }

    // 轻松账户绑定（直接返回用户信息）
    @Override
    public void sdkBindLightly(String type) {
        // An empty type makes this call do nothing.
        if (!FormatUtil.isEmpty(type)) {
            EglsPlatform.eglsBindLightly(type);
        }
    }

    // 获取玩家信息
    @Override
    public void sdkGetPlayerInfo() {
        // A missing identity number becomes an empty string, so the JSON always carries the
        // identityNumber key. The callback status is always 0.
        String identityNumber = EglsPlatformNativeHelper.getIdentityNumber();
        if (FormatUtil.isEmpty(identityNumber))
            identityNumber = "";

        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("identityNumber", identityNumber);
            EglsUnity.handleSdkGetPlayerInfoCallback(0, dataJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 仅用作发送自定义统计事件
    @Override
    public void sdkTrackEvent(String eventName, String eventData) {
        // Event name and data go to EglsTracker unchanged.
        EglsTracker.getInstance().trackEventCustom(eventName, eventData);
    }

    // 仅用作发送自定义广告事件
    @Override
    public void sdkAdShow(String placementId, String jsonData) {
        EglsAdvertiser.getInstance().showAd(placementId, jsonData);
    }

    //endregion

    //region 事件接口函数
    @Override
    public void onHandleUnityMessage(String content) {
        // Incoming Unity message text goes straight back to EglsUnity without being parsed here.
        EglsUnity.onHandleUnityMessage(content);
    }
    //endregion

    //region 其他通用函数
    private void initData() {
        //region 是否允许显示悬浮菜单
        try {
            // Each flag is read in its own try block, so a failure on one key leaves the others
            // alone. On any exception the flag falls back to the same default given to getBoolean.
            isEnableShowFloateMenu = AppUtil.getAppMeta(this).getBoolean("isEnableShowFloateMenu", true);
            EglsTester.printDebug("MainActivity -> initData():isEnableShowFloateMenu = " + isEnableShowFloateMenu);
        } catch (Exception e) {
            e.printStackTrace();
            isEnableShowFloateMenu = true;
        }
        //endregion

        //region 是否允许使用Banner横幅
        try {
            isEnableBannerSwitch = AppUtil.getAppMeta(this).getBoolean("isEnableBannerSwitch", false);
            EglsTester.printDebug("MainActivity -> initData():isEnableBannerSwitch = " + isEnableBannerSwitch);
        } catch (Exception e) {
            e.printStackTrace();
            isEnableBannerSwitch = false;
        }
        //endregion

        //region 是否允许微信登录
        try {
            isEnableWeChatSignIn = AppUtil.getAppMeta(this).getBoolean("isEnableWeChatSignIn", false);
            EglsTester.printDebug("MainActivity -> initData():isEnableWeChatSignIn = " + isEnableWeChatSignIn);
        } catch (Exception e) {
            e.printStackTrace();
            isEnableWeChatSignIn = false;
        }
        //endregion

        //region 是否允许QQ登录
        try {
            isEnableQQSignIn = AppUtil.getAppMeta(this).getBoolean("isEnableQQSignIn", false);
            EglsTester.printDebug("MainActivity -> initData():isEnableQQSignIn = " + isEnableQQSignIn);
        } catch (Exception e) {
            e.printStackTrace();
            isEnableQQSignIn = false;
        }
        //endregion

        //region 是否允许微信支付
        try {
            isEnableWeChatPay = AppUtil.getAppMeta(this).getBoolean("isEnableWeChatPay", false);
            EglsTester.printDebug("MainActivity -> initData():isEnableWeChatPay = " + isEnableWeChatPay);
        } catch (Exception e) {
            e.printStackTrace();
            isEnableWeChatPay = false;
        }
        //endregion

        //region 是否为本地测试模式
        try {
            isLocalMode = AppUtil.getAppMeta(this).getBoolean("isLocalMode", false);
            EglsTester.printDebug("MainActivity -> initData():isLocalMode = " + isLocalMode);
        } catch (Exception e) {
            e.printStackTrace();
            isLocalMode = false;
        }
        //endregion

        //region OEAppId
        oeAppId = "" + AppUtil.getAppMeta(this).getInt("oe_app_id", 0);
        // oe_app_id is read as an int with default 0 and concatenated to a string, e.g. 12345
        // becomes "12345".
        EglsTester.printDebug("MainActivity -> initData():oeAppId = " + oeAppId);
        //endregion

        //region OEChannelId
        oeChannelId = AppUtil.getAppMeta(this).getString("oe_channel_id", "EGLS");
        // oe_channel_id defaults to "EGLS" when the key is absent.
        EglsTester.printDebug("MainActivity -> initData():oeChannelId = " + oeChannelId);
        //endregion
    }
    //endregion
}
