/*
 * Shows the user's large avatar full screen, using the image path saved under XMPP_IMGMAXURL in
 * "client_preferences". If a local file for the image exists, it is shown at once; otherwise
 * ImageUtil downloads it and the callback receives the result. When no path is stored, the default
 * picture is shown and the spinner is hidden.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

public class MaxIconActivity extends Activity {

	private TextView title;
	private TextView back;
	ProgressBar progressBar;
	ImageView icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maxicon_activity);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("头像");
		back = (TextView) findViewById(R.id.back_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new MaxIconFinishListener(this));
		progressBar = (ProgressBar) this.findViewById(R.id.maxicon_progressbar);
		icon = (ImageView) findViewById(R.id.icon_img);
		//头像
		SharedPreferences sp = this.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		String url = sp.getString("XMPP_IMGMAXURL", "");// 图片大路径
		if (url != null && !"".equals(url)) {
			// 图片
			String temPicName = "http://app.example/assistant/"
					+ url;
			icon.setImageResource(R.drawable.default_iconmax);
			// The last path segment of the URL is used as the local file name for both the cache
			// lookup and the download.
			String name = temPicName.substring(temPicName.lastIndexOf("/") + 1);
			final String md5 = ImageUtil.getMD5(name);
			// The tag holds the MD5 of the file name, so the view can be matched with a later
			// image load by that value.
			icon.setTag(md5);
			Drawable d = ImageUtil.getDrawableByFile(this, name);
			if (d != null) {
				progressBar.setVisibility(View.INVISIBLE);
				icon.setImageDrawable(d);
			}else {
				ImageUtil.loadBitmap(this, temPicName, name, callback);
			}
		}else {
			progressBar.setVisibility(View.INVISIBLE);
			icon.setImageResource(R.drawable.default_iconmax);
		}
	}
	
	/**
	 * A field initializer, so the callback already exists when onCreate passes it to loadBitmap.
	 */
	private ImageCallback callback = new MaxIconImageCallback(this);
	
}
