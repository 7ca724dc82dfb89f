package com.egls.platform.components;

/**
 * Stand-in for the publisher's platform: what the last sign-in and the user centre left.
 */
public class EglsPlatformNativeHelper {
    /** "0" when the last login made a new account, else "1". */
    public static String getIsNew() {
        return EglsPlatform.isNew;
    }

    public static String getIdentityNumber() {
        return EglsPlatform.prefs.getString("identityNumber", null);
    }
}
