package com.egls.support.interfaces;

import java.util.Map;

/**
 * Stand-in for the publisher's platform callbacks, as the game's activity receives them.
 */
public interface SDKActionHandler {
    void onHandleInit(int status, String description);

    void onHandleAgreement(boolean isSignedAgreement);

    void onHandleLogin(int status, String description, String token, String userType, String nickName);

    void onHandleChannelBind(int status, String userType, String nickName);

    void onHandleTokenFailure();

    void onHandlePay(int status, String description);

    void onHandleShare(int status, int events, String description);

    void onHandleExit(boolean isSure);

    void onHandleAppsFlyerData(int status, int errorCode, Map<String, String> installData);

    void onAdShow();

    void onAdSkip();

    void onAdClose();

    void onAdError();
}
