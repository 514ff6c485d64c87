/*
 * Lists Conversation entries as rows with name, phone number, a status label and an avatar. The
 * label's text and color depend on the constructor's type (0 or 1) and on each entry's isuser
 * code. Avatars come from the local cache by URL file name, or are fetched through
 * ImageUtil.loadBitmap on a miss while the default shows. In type 1, codes 2 and 3 draw the avatar
 * through grey.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.torvenia.net.HttpListener;

import java.util.ArrayList;
import java.util.List;

public class FriendContactsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Elements must be Conversation, because getView casts them. setListData may pass null, which
	 * getCount treats as zero rows.
	 */
	private List listData = new ArrayList();
	private LayoutInflater inflater;
	private HttpListener listener;
	/**
	 * Only 0 and 1 are handled. With any other value, the label and avatar are left as the
	 * recycled view had them.
	 */
	private int type;
	ListView lv_newFriend;

	public FriendContactsAdapter(Context context, int type,ListView lv_newFriend) {
		this.mContext = context;
		this.type = type;
		if (context instanceof HttpListener) {
			listener = (HttpListener) context;
		}
		inflater = LayoutInflater.from(context);
		
		// The constructor stores this ListView; getView does not use it.
		this.lv_newFriend = lv_newFriend;
	}

	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	public Object getItem(int arg0) {
		return listData.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}
	

	public List getListData() {
		return listData;
	}

	public void setListData(List listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		FriendContactsViewHolder holder;
		if (convertView == null) {
			holder = new FriendContactsViewHolder(this);
			convertView = inflater.inflate(2130903101, null);
			holder.nameText = (TextView) convertView
					.findViewById(2131362131);
			holder.descText = (TextView) convertView
					.findViewById(2131362130);
			holder.timeText = (TextView) convertView
					.findViewById(2131362133);
			holder.avatarImage = (ImageView) convertView
					.findViewById(2131362132);
			convertView.setTag(holder);
		} else {

			holder = (FriendContactsViewHolder) convertView.getTag();
		}

		final Conversation user = (Conversation) listData.get(position);

		holder.nameText.setText(user.getUsername());

		// timeText shows the phone number, not a time.
		holder.timeText.setText(user.getPhone());

		// Default avatar, kept when the URL is missing or the cache has no file.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				2130837598);
		// A null or empty URL keeps the default avatar and clears the view's previous tag.
		holder.avatarImage.setTag(null);
		// Both null and empty URLs skip the lookup, so no tag is set and no download starts.
		if (user.getImgsmallurl()!=null&&!"".equals(user.getImgsmallurl())) {
			String full_photo = user.getImgsmallurl();
			if(Constant.flag){
				full_photo = "http://172.16.0.55:8080/travelTool/"+full_photo;
			}else{
				
				full_photo = "http://images.example/assistant/"+full_photo;
			}
			
			// Keeps the file name after the last slash, e.g. "x/y/p3.jpg" gives "p3.jpg". That
			// name is the cache key and is hashed for the tag.
			String head_photo = full_photo.substring(
					full_photo.lastIndexOf("/") + 1);
			String tag = ImageUtil.getMD5(head_photo);
			holder.avatarImage.setTag(tag);

			Drawable drawable = ImageUtil.getDrawableByFile(mContext,
					head_photo);
			if (drawable != null) {
				// The cached bitmap is not rounded here. Rounding and greying happen per status in
				// the switch below.
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {

				// The default bitmap is shown meanwhile. The callback receives the image when it
				// arrives.
				ImageUtil.loadBitmap(mContext, full_photo, head_photo,
						callback);
			}

		}

		// Each branch first re-enables and shows the label, undoing a disabled or hidden state
		// left by the view's previous row.
		switch (type) {
		case 0:

			holder.descText.setEnabled(true);
			holder.descText.setVisibility(View.VISIBLE);
			// Type 0 codes: 0 pending, 1 added, 2 add with the label disabled. Any other code
			// hides the label and sets no avatar.
			switch (user.getIsuser()) {
			case 0:
				holder.descText.setText("待处理");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165198));
				bitmap = Tool.toRoundCorner(bitmap, 10);
				holder.avatarImage
						.setImageBitmap(bitmap);

				
				break;
			case 1:
				holder.descText.setText("已添加");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165193));
				bitmap = Tool.toRoundCorner(bitmap, 10);
				holder.avatarImage
						.setImageBitmap(bitmap);
								
				break;
			case 2:
				holder.descText.setText("添加");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165203));
				bitmap = Tool.toRoundCorner(bitmap, 10);
				holder.avatarImage
						.setImageBitmap(bitmap);
				
				
				// Disabled only here in type 0. The setEnabled(true) at the top of the branch
				// restores it when the view is reused.
				holder.descText.setEnabled(false);
				
				break;
			default:
				holder.descText.setVisibility(View.GONE);
				break;
			}
			break;

		case 1:

			holder.descText.setEnabled(true);
			holder.descText.setVisibility(View.VISIBLE);
			// Type 1 codes: 0 invite, 1 add, 2 added and 3 pending, with 2 and 3 greyed and their
			// labels disabled. Other codes hide the label and set no avatar.
			switch (user.getIsuser()) {
			case 0:
				holder.descText.setText("邀请");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165198));
				bitmap = Tool.toRoundCorner(bitmap, 10);
				holder.avatarImage
						.setImageBitmap(bitmap);

				break;
			case 1:
				holder.descText.setText("添加");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165193));
				bitmap = Tool.toRoundCorner(bitmap, 10);
				holder.avatarImage
						.setImageBitmap(bitmap);
				
				break;
			case 2:
				holder.descText.setText("已添加");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165203));
				
				// Greys first and then rounds the corners, giving a new bitmap each time.
				holder.avatarImage
				.setImageBitmap(Tool.toRoundCorner(grey(bitmap),10));
				
				
				holder.descText.setEnabled(false);
				
				break;
			case 3:
				holder.descText.setText("待处理");
				holder.descText.setTextColor(mContext.getResources().getColor(2131165203));
				
				holder.avatarImage
				.setImageBitmap(Tool.toRoundCorner(grey(bitmap),10));
				
				holder.descText.setEnabled(false);
				break;
			default:
				holder.descText.setVisibility(View.GONE);
				break;
			}
			break;
		}

		return convertView;
	}

	// Returns a greyscale copy of the bitmap
	private Bitmap grey(Bitmap bm) {
	    // Makes a new ARGB_8888 bitmap of the same size, then draws the source through a color
	    // matrix with saturation 0. The input bitmap is not changed.
	    int w = bm.getWidth(), h = bm.getHeight();
	    Bitmap faceIconGreyBitmap = Bitmap.createBitmap(w, h,
	            Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(faceIconGreyBitmap);
	    Paint paint = new Paint();
	    ColorMatrix colorMatrix = new ColorMatrix();
	    colorMatrix.setSaturation(0);
	    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
	            colorMatrix);

	    paint.setColorFilter(colorMatrixFilter);
	    canvas.drawBitmap(bm, 0, 0, paint);
	    return faceIconGreyBitmap;
	}
	
	/**
	 * Built with this adapter and used for every download started in getView.
	 */
	private ImageCallback callback = new FriendContactsImageCallback(this);

}
