package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.WaitForDisposeBean;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.SendRequest;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.torvenia.net.HttpListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists pending friend entries. getType() 1 shows agree and refuse, 2 shows only delete.
 */
public class WaitForDisposeAdapter extends BaseAdapter implements HttpListener {
	Context mContext;
	private List mDataList;
	private LayoutInflater inflater;
	/**
	 * Receives every reply whose token is not 5.
	 */
	public WaitForDisposeAdapter.OnFriendStatusChanaged onFriendStatusChanaged = null;
	ListView lv_new;

	public WaitForDisposeAdapter(Context context, List list,
			WaitForDisposeAdapter.OnFriendStatusChanaged onFriendStatusChanaged, ListView lv_new) {
		this.mContext = context;
		this.mDataList = list;
		this.inflater = LayoutInflater.from(mContext);
		this.onFriendStatusChanaged = onFriendStatusChanaged;
		this.lv_new = lv_new;
	}

	/**
	 * Token 5 lets receiveSuccessfull recognise this request. The current user id is sent as a
	 * string, and send errors are only printed.
	 */
	final void addFriend(WaitForDisposeBean beanaa) {
		try {
			SendRequest.requestAddFriend(mContext,"client/adddelfriend", 5, this,
					"" + GlobalVariable.getUserId(mContext), beanaa.getUserid(), "", 1, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int index) {
		return mDataList.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WaitForDisposeViewHolder holder;
		if (convertView == null) {
			holder = new WaitForDisposeViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.listview_message_wait_for_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
			holder.agreeButton = (Button) convertView.findViewById(R.id.btn_agree);
			holder.refuseButton = (Button) convertView.findViewById(R.id.btn_refuse);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.image_avatar);
			convertView.setTag(holder);
		} else {
			holder = (WaitForDisposeViewHolder) convertView.getTag();
		}
		final WaitForDisposeBean bean = (WaitForDisposeBean) mDataList.get(position);
		holder.titleText.setText(bean.getNickName());
		
		// The placeholder is set first so a recycled row never shows the previous item's avatar
		// while the real one loads.
		Bitmap temp = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.no_image_icon);
		holder.avatarImage.setImageBitmap(Tool.toRoundCorner(temp, 10));
		String imageUrl = "";
		if (Constant.flag) {
			imageUrl = "http://172.16.0.55:8080/travelTool/"
					+ bean.getImgsmallurl();
		} else {
			imageUrl = "http://app.example/assistant/" + bean.getImgsmallurl();
		}
		String iconname = imageUrl
				.substring(imageUrl.lastIndexOf("/") + 1);
		String md5 = ImageUtil.getMD5(iconname);
		holder.avatarImage.setTag(md5);
		Drawable drawable = ImageUtil.getDrawableByFile(
				mContext, iconname);
		// The cached drawable must be a BitmapDrawable, because its bitmap is taken to round the
		// corners with radius 10.
		if (drawable != null) {
			BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
			Bitmap bmp = bmpDraw.getBitmap();
			holder.avatarImage.setImageBitmap(Tool.toRoundCorner(bmp, 10));
		} else {
			ImageUtil.loadBitmap(mContext, imageUrl,
					iconname, callback);
		}

		// Other types leave the buttons as the recycled row last had them.
		switch (bean.getType()) {
		case 1:
			holder.deleteButton.setVisibility(View.GONE);
			holder.agreeButton.setVisibility(View.VISIBLE);
			holder.refuseButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.agreeButton.setVisibility(View.GONE);
			holder.refuseButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Listeners are rebuilt on every bind so they carry this position's bean, not the bean of
		// the row the view last held.
		holder.deleteButton
				.setOnClickListener(new WaitForDisposeAddFriendListener(this, bean));
		holder.agreeButton
				.setOnClickListener(new WaitForDisposeAgreeListener(this, holder, bean));
		holder.refuseButton.setOnClickListener(new WaitForDisposeRefuseListener(
				this, holder, bean));
		return convertView;
	}

	@Override
	public void receiveFailure(int errCode, String message) {
	}

	@Override
	public void receiveSuccessfull(String message, int requestToken)
			throws JSONException {
		JSONObject obj = new JSONObject(message);
		obj.optInt("state");
		obj.optString("msg");
		switch (requestToken) {
		// Only token 5, the add-friend request, shows a toast. Every other token goes to
		// onFriendStatusChanaged, which must be non-null.
		case 5:
			Tool.toast(mContext, "请求已发送！");
			break;
		default:
			onFriendStatusChanaged.onStatusChanaged(message);
			break;
		}
	}

	ImageCallback callback = new WaitForDisposeImageCallback(this);

	/**
	 * Receives friend-status replies. The adapter passes the raw server reply text.
	 */
	public interface OnFriendStatusChanaged {

		/**
		 * 状态发生变化时的回调
		 */
		public void onStatusChanaged(String message);

		/**
		 * 状态改变失败的回调
		 */
		public void onStatusChanagedFailure(String message);
	}
}
