/*
 * Declares the WeChat social entry activity here, inheriting all its behaviour.
 */
package com.selrerex.fxeg.douyin.small.wxapi;

import com.egls.support.wechat.WeChatSocialEntryActivity;

public class WXEntryActivity extends WeChatSocialEntryActivity {
}
