/*
 * Implements SysUpdate's update callbacks with empty bodies, so submitting or cancelling an
 * enforced or general update triggers no action from this listener; the fragment is only stored.
 */
package com.alvovel.smalltool.activity.fragment;

import com.torvenia.ver.SysUpdate;

final class SetupUpdateListener implements SysUpdate.OnUpdateListener {
	
	final SetupFragment fragment;
	

	SetupUpdateListener(SetupFragment setupfragment) {
		fragment = setupfragment;
		
	}

	@Override
	public final void doSubmitEnforceUpdate(int code) {
	}

	@Override
	public final void doCancelEnforceUpdate(int code) {
	}

	@Override
	public final void doSubmitGeneralUpdate(int code) {
	}

	@Override
	public final void doCancelGeneralUpdate(int code) {
	}
}
