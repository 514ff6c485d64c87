/*
 * Builds a styled two-button prompt from a layout once, in the constructor, and reuses those views
 * on every show call. show fills the title as HTML (with resource images), the body, and an
 * optional extra line. The type argument then decides whether the confirm button shows and whether
 * back can close the dialog. Clicks never dismiss the dialog by themselves; they are passed with
 * it to the listener.
 */
package com.torvenia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvovel.smalltool.R;

/**
 * 提示对话框：标题、内容、附加信息（如手机号码）和取消/确定两个按钮，按钮点击交给回调处理。
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	/**
	 * Each callback receives the dialog itself, so the listener decides whether and when to
	 * dismiss it.
	 */
	public interface OnCustomDialogClickListener {

		public void cancel(Dialog dialog);

		public void submit(Dialog dialog);
	}

	private OnCustomDialogClickListener listener;
	private TextView txtTitle;
	private TextView txtContent;
	private TextView txtContentMsg;
	private TextView txtCancel;
	private TextView txtSubmit;

	public CustomDialog(Context context, OnCustomDialogClickListener listener) {
		super(context, R.style.costom_dialog);
		this.listener = listener;
		setContentView(R.layout.custom_dialog);
		txtTitle = (TextView) findViewById(R.id.custom_dialog_title);
		txtContent = (TextView) findViewById(R.id.custom_dialog_content);
		txtContentMsg = (TextView) findViewById(R.id.custom_dialog_content_msg);
		txtCancel = (TextView) findViewById(R.id.custom_dialog_txtbtn_cancel);
		txtSubmit = (TextView) findViewById(R.id.custom_dialog_txtbtn_comfirm);
		// Both buttons share one onClick, which tells them apart by identity.
		txtCancel.setOnClickListener(this);
		txtSubmit.setOnClickListener(this);
	}

	/**
	 * 显示对话框
	 * 
	 * @param title 标题，可带 &lt;img src="资源id"/&gt;
	 * @param content 内容
	 * @param contentMsg 附加信息，为空时不显示
	 * @param cancelGravity 取消按钮文字的对齐方式（Gravity）
	 * @param submitGravity 确定按钮文字的对齐方式（Gravity）
	 * @param cancelText 取消按钮文字
	 * @param submitText 确定按钮文字
	 * @param type 0 普通，1 强制（不能用返回键关闭），2 仅提示（只有取消按钮）
	 */
	public void show(String title, String content, String contentMsg,
			int cancelGravity, int submitGravity, String cancelText,
			String submitText, int type) {
		// The title is parsed as HTML, so &lt;img&gt; tags go to imageGetter and other markup is
		// rendered.
		txtTitle.setText(Html.fromHtml(title, imageGetter, null));
		txtContent.setText(content);
		// A null or empty extra line is hidden, and with GONE its space is removed.
		if (contentMsg == null || contentMsg.equals("")) {
			txtContentMsg.setVisibility(View.GONE);
		} else {
			txtContentMsg.setText(contentMsg);
			txtContentMsg.setVisibility(View.VISIBLE);
		}
		txtCancel.setText(cancelText);
		// CENTER_VERTICAL is always OR-ed in, so a caller passes only the horizontal part, e.g.
		// Gravity.LEFT.
		txtCancel.setGravity(cancelGravity | Gravity.CENTER_VERTICAL);
		txtSubmit.setText(submitText);
		txtSubmit.setGravity(submitGravity | Gravity.CENTER_VERTICAL);
		// Only type 2 hides confirm, and only type 1 blocks back; any other value behaves like 0.
		txtSubmit.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
		setCancelable(type != 1);
		// Touching outside never closes the dialog, whatever the type.
		setCanceledOnTouchOutside(false);
		show();
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons have this listener, so anything other than cancel is confirm.
		if (v == txtCancel) {
			listener.cancel(this);
		} else {
			listener.submit(this);
		}
	}

	// 标题中的图片：src 是十进制的 drawable 资源id
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			// The src text is parsed as a decimal resource id; text that is not a number throws
			// NumberFormatException.
			Drawable drawable = getContext().getResources().getDrawable(
					Integer.parseInt(source));
			// Bounds are set to the drawable's own size, because without bounds it would draw
			// nothing in the text.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};
}
