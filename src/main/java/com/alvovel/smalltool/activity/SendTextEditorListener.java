/*
 * On an editor action, moves the typed text into a display view and empties the input.
 */
package com.alvovel.smalltool.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class SendTextEditorListener implements TextView.OnEditorActionListener {
	final FriendConstantActivity activity;

	SendTextEditorListener(FriendConstantActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Fires for any action id and any key event, including an empty input.
		this.activity.cometext_show.setText(this.activity.substance.getText().toString());
		this.activity.cometext_show.setVisibility(View.VISIBLE);
		this.activity.substance.setText("");
		// Returning false lets the default editor handling run as well.
		return false;
	}
}
