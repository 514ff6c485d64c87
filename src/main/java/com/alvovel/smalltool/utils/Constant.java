package com.alvovel.smalltool.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量与运行时状态
 */
public class Constant {
	// flag true 测试 / false 正式
	public static Boolean flag = false;
	// true: 服务器发送验证码 / false: 短信SDK发送验证码
	public static boolean IsServiceSms = false;
	// 短信SDK的应用key与secret
	public static String MOB_KEY = "smalltool";
	public static String MOB_SECRET = "smalltool";
	public static boolean isLogin = false;
	// 有新的好友申请
	public static boolean redPrompt = false;
	public static Bitmap myIcon;
	public static Bitmap whoIcon;
	// 选中的好友 jid -> Conversation
	public static Map selectFriends = new HashMap();
}
