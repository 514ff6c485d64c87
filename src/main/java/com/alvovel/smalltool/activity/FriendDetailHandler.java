/*
 * Applies results for the friend detail screen on the UI thread: message 100 redraws the stealth
 * switch, and message 200 renders the friend's footprint.
 */
package com.alvovel.smalltool.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvovel.smalltool.adapter.FriendFootAdapter;

final class FriendDetailHandler extends Handler {
	final FriendDetailActivity activity;

	FriendDetailHandler(FriendDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 100:
			// Stealth value 1 shows one switch image; every other value shows the alternate image.
			if (this.activity.conversation.getStealth() == 1) {
				this.activity.iv_switch_invisiable.setImageResource(2130837578);
				return;
			}
			this.activity.iv_switch_invisiable.setImageResource(2130837574);
			return;
		case 200:
			// With no footprint, the photo grid is hidden and "暂无足迹信息" is shown in its place.
			if (this.activity.footSign != null) {
				if (this.activity.footSign.getAdddate() != null) {
					this.activity.tv_foot_time.setText("最后更新:" + this.activity.footSign.getAdddate());
					// needshow 1 picks the highlight color for the timestamp; any other value
					// picks the normal one.
					if (this.activity.conversation.getNeedshow() == 1) {
						this.activity.tv_foot_time.setTextColor(this.activity.getResources().getColor(2131165197));
					} else {
						this.activity.tv_foot_time.setTextColor(this.activity.getResources().getColor(2131165203));
					}
					this.activity.updateRedHot(this.activity.conversation);
				}
				// With at least one image URL, the grid replaces both no-photo views.
				if (this.activity.footSign.getImgurllist() != null && this.activity.footSign.getImgurllist().size() > 0) {
					this.activity.gv_photo.setVisibility(View.VISIBLE);
					this.activity.iv_no_photo.setVisibility(View.GONE);
					this.activity.tv_no_photo.setVisibility(View.GONE);
					// The adapter is created on the first message that has images; later messages
					// only refresh it.
					if (this.activity.adapter == null) {
						this.activity.adapter = new FriendFootAdapter(this.activity, this.activity.footSign.getImgurllist(),
								this.activity.gv_photo);
						this.activity.gv_photo.setAdapter(this.activity.adapter);
						return;
					}
					this.activity.adapter.notifyDataSetChanged();
					return;
				}
				// An empty or null image list shows the placeholder icon with a "tap to browse
				// details" prompt.
				this.activity.iv_no_photo.setVisibility(View.VISIBLE);
				this.activity.gv_photo.setVisibility(View.GONE);
				this.activity.tv_no_photo.setText("点击浏览详情");
				this.activity.tv_no_photo.setVisibility(View.VISIBLE);
				return;
			}
			this.activity.gv_photo.setVisibility(View.GONE);
			this.activity.tv_no_photo.setText("暂无足迹信息");
			this.activity.tv_no_photo.setVisibility(View.VISIBLE);
			return;
		default:
			break;
		}
	}
}
