/*
 * Dialog key listener for the About screen: any key press closes its loading dialog, and the event
 * is consumed.
 */
package com.alvovel.smalltool.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 *
 *         关于更新中按键监听
 */
final class AboutLoadingKeyListener implements DialogInterface.OnKeyListener
{

	final AboutActivity activity;
	
	AboutLoadingKeyListener(AboutActivity about)
	{
	  activity = about;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		activity.closeLoadingDialog();
		// Returning true marks the key as handled, so the dialog does not also react to it.
		return true;
	}

}
