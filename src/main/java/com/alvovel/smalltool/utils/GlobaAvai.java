package com.alvovel.smalltool.utils;

/**
 * 全局可用的状态
 */
public class GlobaAvai {
	// 聊天列表中正在播放的语音所在行, -1 没有
	public static int currentPlayPos = -1;
}
