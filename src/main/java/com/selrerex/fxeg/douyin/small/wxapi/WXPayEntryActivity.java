/*
 * Declares the WeChat pay entry activity here, inheriting all its behaviour.
 */
package com.selrerex.fxeg.douyin.small.wxapi;

import com.egls.payment.wechat.WeChatPayEntryActivity;

public class WXPayEntryActivity extends WeChatPayEntryActivity {
}
