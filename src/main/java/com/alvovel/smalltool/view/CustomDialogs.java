/*
 * Builds a two-button confirmation Dialog from custom_dialog_layout. The Builder setters only
 * store values; create makes the dialog with the costom_dialog style, and fill inflates the
 * layout, fills in the title, message and buttons, and sets the layout as the content. fill is
 * generic and protected, so a subclass builder can pass in its own dialog type and get that type
 * back.
 */
package com.alvovel.smalltool.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvovel.smalltool.R;

/**
 * 确认对话框：内容和两个按钮，由 Builder 创建（用法同 AlertDialog.Builder）。
 */
public class CustomDialogs extends Dialog {

	public CustomDialogs(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/**
		 * Protected so that a subclass builder can set it; this base Builder never sets it, so its
		 * dialogs have no title bar.
		 */
		protected String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialogs create() {
			return fill(new CustomDialogs(context, R.style.costom_dialog));
		}

		/**
		 * 把标题、内容和按钮放进对话框。标题为空时不显示标题栏。
		 */
		protected <T extends CustomDialogs> T fill(final T dialog) {
			View layout = LayoutInflater.from(context).inflate(
					R.layout.custom_dialog_layout, null);
			TextView txtTitle = (TextView) layout.findViewById(R.id.dialog_title);
			if (title == null) {
				txtTitle.setVisibility(View.GONE);
			} else {
				txtTitle.setText(title);
			}
			((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
			setButton((Button) layout.findViewById(R.id.btn_dialog_ok), dialog,
					positiveButtonText, positiveButtonClickListener,
					DialogInterface.BUTTON_POSITIVE);
			setButton((Button) layout.findViewById(R.id.btn_dialog_cancel),
					dialog, negativeButtonText, negativeButtonClickListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void setButton(Button button, final Dialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A button whose text was never set is hidden, so a dialog built with only
			// setPositiveButton shows one button.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// When a listener is set, the dialog is not dismissed automatically and the
					// listener must close it itself; without a listener, a click only dismisses.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
