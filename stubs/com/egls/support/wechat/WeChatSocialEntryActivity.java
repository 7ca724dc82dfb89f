package com.egls.support.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the publisher's WeChat sign-in and share entry (WeChat is not here): logs the intent
 * and closes.
 */
public class WeChatSocialEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(getClass().getSimpleName(), "started with " + getIntent());
        finish();
    }
}
