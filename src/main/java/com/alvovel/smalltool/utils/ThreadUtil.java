package com.alvovel.smalltool.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 主线程的全局 Handler: 发给它的消息按 what 交给登记在 callbacks 中的回调(GlobalHandlerCallback)
 */
public class ThreadUtil {
	// what -> 回调列表, 读写时锁住它
	static SparseArray<ArrayList<Handler.Callback>> callbacks;
	private static Handler uiHandler;

	/** 应用启动时调用, size 为预留的消息种类数 */
	public static void init(int size) {
		callbacks = new SparseArray<ArrayList<Handler.Callback>>(size);
		uiHandler = new Handler(Looper.getMainLooper(), new GlobalHandlerCallback());
	}

	public static Handler getUIHandler() {
		return uiHandler;
	}
}
