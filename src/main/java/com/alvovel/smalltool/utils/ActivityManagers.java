/*
 * Keeps one shared stack of activities in the order they were added. Callers use it to get the top
 * one, check whether a class is present, and finish all of them or all but one.
 */
package com.alvovel.smalltool.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的界面栈(单例): 界面打开时加入, 关闭时移出, 退出时全部关闭
 */
public class ActivityManagers {
	private static ActivityManagers instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityManagers() {
	}

	/**
	 * synchronized so that two first calls on different threads cannot create two instances.
	 */
	public static synchronized ActivityManagers getActivityManage() {
		if (instance == null) {
			instance = new ActivityManagers();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 移出栈, 界面由调用者自己 finish */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 栈顶的界面, 栈空时为 null */
	public Activity currentActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/** 栈中是否有该类名的界面 */
	public boolean containMain(String className) {
		for (Activity activity : activityStack) {
			if (activity.getClass().getName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/** 关闭并移出所有界面 */
	public void removeAllActivity() {
		while (!activityStack.isEmpty()) {
			// Pops from the top, so the activity added last finishes first.
			activityStack.pop().finish();
		}
	}

	/**
	 * 只留下类名为 keepName 的界面, 其余都移出栈并关闭; cls 是调用的界面, 它只移出栈, 由自己 finish
	 */
	public void removeAllActivityExceptOne(Class cls, String keepName) {
		Stack<Activity> kept = new Stack<Activity>();
		// Example: with a stack of Main, A and B, cls B and keepName Main, A is finished, B is
		// dropped from the stack without being finished, and only Main is left.
		for (Activity activity : activityStack) {
			if (activity.getClass().getName().equals(keepName)) {
				kept.add(activity);
			} else if (!activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
		activityStack = kept;
	}
}
