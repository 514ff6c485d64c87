/*
 * Turns the update dialog's outcome into the next step: cancelling a forced update closes the
 * welcome screen, while any other outcome continues to login.
 */
package com.alvovel.smalltool.activity;

final class SysUpdateListener implements
		com.torvenia.ver.SysUpdate.OnUpdateListener {
	final WelcomeActivity activity;

	SysUpdateListener(WelcomeActivity welcomeactivity) {
		activity = welcomeactivity;
	}

	public final void doCancelEnforceUpdate(int i) {
		activity.finish();
	}

	public final void doCancelGeneralUpdate(int i) {
		activity.login();
	}

	public final void doSubmitEnforceUpdate(int i) {
		activity.login();
	}

	public final void doSubmitGeneralUpdate(int i) {
		activity.login();
	}
}
