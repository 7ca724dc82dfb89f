package com.egls.unity;

/**
 * Stand-in for the publisher's Unity bridge: the calls that Unity makes on the game's activity.
 */
public interface EglsUnityMessageHandler {
    void sdkInit();

    void sdkLoginClassic(int type);

    void sdkLoginLighty(String type);

    void sdkLogout();

    void sdkUserCenter();

    void sdkSwitch();

    void sdkFloateEnable(boolean isEnable);

    void sdkPurchase(String cpProductId, String productDesc, String productName, String cpOrderId, String serverId, String roleId, int roleLevel, int vipLevel, String cpTimestamp);

    void sdkCustomerService();

    void sdkBind();

    void sdkBindLightly(String type);

    void sdkGetPlayerInfo();

    void sdkTrackEvent(String eventName, String eventData);

    void sdkAdShow(String placementId, String jsonData);

    void onHandleUnityMessage(String content);
}
