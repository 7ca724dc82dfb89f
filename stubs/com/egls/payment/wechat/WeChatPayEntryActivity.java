package com.egls.payment.wechat;

import com.egls.support.wechat.WeChatSocialEntryActivity;

/**
 * Stand-in for the publisher's WeChat pay result entry (WeChat is not here): like the sign-in entry,
 * it logs the intent and closes.
 */
public class WeChatPayEntryActivity extends WeChatSocialEntryActivity {
}
