/*
 * Finds one activity by the "activite_id" extra and shows it. It asks for the whole activity list
 * with the same request and callback type (28) that ActivitiesActivity uses, then searches the
 * parsed list for a matching id. If nothing matches, or the request fails, the name field shows an
 * explanation instead. The picture is taken from a local file when one exists; otherwise it is
 * downloaded through ImageUtil.
 */
package com.alvovel.smalltool.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.data.ClientResolve;
import com.alvovel.db.domain.Activite;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.ActivityManagers;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.torvenia.net.HttpListener;

import java.util.List;

import org.json.JSONException;

/**
 * 活动详情：按 "activite_id" 在活动列表中找到这个活动，显示图片、名称、状态和时间
 */
public class ActiviteDetailActivity extends BaseBaseActivity implements View.OnClickListener, HttpListener {

	final String pageName = "活动详情";
	private String activiteId;
	private ImageView iv_picture;
	private TextView tv_name, tv_status, tv_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManagers.getActivityManage().addActivity(this);
		setContent(R.layout.activity_activite_detail);
		// May be null if the extra is missing. In that case no id matches, and the page reports
		// that the activity no longer exists.
		activiteId = getIntent().getStringExtra("activite_id");
		((TextView) findViewById(R.id.titlenametxt)).setText(pageName);
		TextView back = (TextView) findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		iv_picture = (ImageView) findViewById(R.id.iv_activite_picture);
		tv_name = (TextView) findViewById(R.id.tv_activite_name);
		tv_status = (TextView) findViewById(R.id.tv_activite_status);
		tv_time = (TextView) findViewById(R.id.tv_activite_time);
		// Fetches the full list because the page has no per-activity request. The match is then
		// made locally in receiveSuccessfull.
		SendRequest.requestActivities(this, "client/activities", 28, this, true);
	}

	@Override
	public void receiveSuccessfull(String result, int type) throws JSONException {
		// The callback type is not checked, because this page sends only one request.
		List list = ClientResolve.resolveActivites(result);
		for (Object item : list) {
			Activite activite = (Activite) item;
			// Compares as strings. An int id of 7 becomes "7" and matches the extra "7"; " 7" or
			// "07" would not match.
			if (String.valueOf(activite.getActivityid()).equals(activiteId)) {
				show(activite);
				return;
			}
		}
		// Reached when the list is empty or has no matching id.
		tv_name.setText("该活动已不存在");
	}

	private void show(Activite activite) {
		tv_name.setText(activite.getActivityname());
		// A status other than "1", "2" or "3" leaves the status view as the layout set it.
		if ("1".equals(activite.getStatus())) {
			tv_status.setText("待开始");
		} else if ("2".equals(activite.getStatus())) {
			tv_status.setText("进行中");
		} else if ("3".equals(activite.getStatus())) {
			tv_status.setText("已结束");
		}
		tv_time.setText("活动时间：" + activite.getStartdate() + "~" + activite.getEnddate());
		if (!TextUtils.isEmpty(activite.getPicurl())) {
			String url = "http://server.example/assistant/" + activite.getPicurl();
			// The cache key is the last path segment. For example, a picurl of "upload/a.png"
			// gives the url ".../assistant/upload/a.png" and the file name "a.png". Two pictures
			// with the same file name in different folders share one cache file.
			String imageName = url.substring(url.lastIndexOf("/") + 1);
			// A previously saved file is used first, so the network is used only when there is no
			// local copy.
			Drawable drawable = ImageUtil.getDrawableByFile(this, imageName);
			if (drawable != null) {
				iv_picture.setImageDrawable(drawable);
			} else {
				ImageUtil.loadBitmap(this, url, imageName, new ImageUtil.ImageCallback() {
					public void loadImage(Drawable drawable, String key) {
						iv_picture.setImageDrawable(drawable);
					}
				});
			}
		}
	}

	@Override
	public void receiveFailure(int type, String result) {
		// A failed request shows a message in place of the activity name. The other views stay
		// empty.
		tv_name.setText("活动信息获取失败");
	}

	private void skip() {
		ActivityManagers.getActivityManage().removeActivity(this);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			skip();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			skip();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, pageName);
	}
}
