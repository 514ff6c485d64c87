/*
 * A subclass whose Builder adds setTitle and whose create returns a CustomDialogss filled in by
 * the base fill.
 */
package com.alvovel.smalltool.view;

import android.content.Context;

import com.alvovel.smalltool.R;

/**
 * 带标题的确认对话框，其余同 CustomDialogs。
 */
public class CustomDialogss extends CustomDialogs {

	public CustomDialogss(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialogs.Builder {
		/**
		 * Keeps its own copy of the context because the base Builder's field is private.
		 */
		private Context context;

		public Builder(Context context) {
			super(context);
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		@Override
		public CustomDialogss create() {
			return fill(new CustomDialogss(context, R.style.costom_dialog));
		}
	}
}
