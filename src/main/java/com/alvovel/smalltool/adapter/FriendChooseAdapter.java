/*
 * Backs a friend picker where each row shows a Conversation's name, a round-cornered avatar and a
 * checkbox. Selection lives in the caller's selectFriends map keyed by jid. getView reads that map
 * to tick boxes and to enable or grey out the confirm TextView. Avatars come from a local file
 * cache found by the URL's file name. On a miss, the default drawable is shown and
 * ImageUtil.loadBitmap fetches the image and reports to callback. Friends whose isnear is not 1
 * are drawn in greyscale.
 */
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
import android.widget.CheckBox;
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
import java.util.Map;

public class FriendChooseAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount returns 0 before setListData is called. Elements must be
	 * Conversation, because getView casts them.
	 */
	private List listData = new ArrayList();
	Context mContext;
	private LayoutInflater inflater;
	private HttpListener listener;
	ListView lv_choser;
	TextView tv_ok;
	/**
	 * Owned by the caller and read on each bind. Keys are jids. setSelect replaces the reference
	 * and redraws.
	 */
	Map selectFriends;

	public FriendChooseAdapter(Context context, ListView lv_choser,Map selectFriends,TextView tv_ok) {
		this.mContext = context;
		// Set only when the context implements HttpListener, otherwise it stays null.
		if (context instanceof HttpListener) {
			listener = (HttpListener) context;
		}
		inflater = LayoutInflater.from(context);

		this.lv_choser = lv_choser;
		this.tv_ok=tv_ok;
		this.selectFriends = selectFriends;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public List getListData() {
		return listData;
	}

	public void setListData(List listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void setSelect(Map selectFriends) {
		this.selectFriends = selectFriends;
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		FriendChooseViewHolder holder;
		
		final Conversation user = (Conversation) listData.get(position);
		if (convertView == null) {
			holder = new FriendChooseViewHolder(this);
			convertView = inflater.inflate(2130903100, null);
			holder.avatarImage = (ImageView) convertView
					.findViewById(2131362129);
			holder.nameText = (TextView) convertView
					.findViewById(2131362131);
			holder.checkBox = (CheckBox) convertView
					.findViewById(2131362130);
			convertView.setTag(holder);
		} else {
			holder = (FriendChooseViewHolder) convertView.getTag();
		}

		holder.nameText.setText(user.getUsername());

		// The default avatar is decoded and rounded on every bind. It stays in use unless the
		// cache has the friend's image.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				2130837598);

		bitmap = Tool.toRoundCorner(bitmap, 10);
		
		// The stored relative path is appended to one of two base URLs, picked by Constant.flag.
		String full_photo = user.getImgsmallurl();
		if(Constant.flag){
			full_photo = "http://172.16.0.55:8080/travelTool/"+full_photo;
		}else{
		 full_photo = "http://images.example/assistant/"+full_photo;
		}
		// Keeps the text after the last slash, e.g. ".../img/a1.jpg" gives "a1.jpg". That is the
		// cache file name and the input to the MD5 tag.
		String head_photo = full_photo.substring(
				full_photo.lastIndexOf("/") + 1);
		
		// The tag carries the isnear flag so the image callback can grey the picture
		String tag = ImageUtil.getMD5(head_photo);
        holder.avatarImage.setTag(tag+"_"+user.getIsnear());

		Drawable drawable = ImageUtil.getDrawableByFile(mContext,head_photo);
		
		// The cast assumes the cached drawable is a BitmapDrawable. Any other Drawable type throws
		// ClassCastException.
		if (drawable != null) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
			bitmap = Tool.toRoundCorner(bitmap, 10);
		}else{
			
			ImageUtil.loadBitmap(mContext, full_photo, head_photo, callback);
		}

		//判断是邻家好友还是推荐好友
		if(user.getIsnear()==1){
			holder.avatarImage.setImageBitmap(bitmap);
		}else{
			holder.avatarImage.setImageBitmap(Tool.toRoundCorner(ImageUtil.bitmap2Gray(bitmap), 10));	
		}
		//设置确定按钮
		if (selectFriends!= null && selectFriends.size() > 0 ) {
			tv_ok.setClickable(true);
			tv_ok.setTextColor(mContext.getResources().getColor(2131165195));
		} else {
			tv_ok.setClickable(false);
			tv_ok.setTextColor(mContext.getResources().getColor(2131165206));
		}
		
		// Both branches set the box, because a recycled row would otherwise keep the previous
		// user's tick.
		if( selectFriends.containsKey(user.getJid())){
			
			holder.checkBox.setChecked(true);
			
		}else{
			
			holder.checkBox.setChecked(false);
			
		}

		
		// A new listener on each bind ties the checkbox to the user now shown in this recycled
		// row.
		holder.checkBox.setOnClickListener(new FriendChooseCheckListener(this, user));
		

		return convertView;
	}
	
	/**
	 * One callback instance, built with this adapter, is passed to every loadBitmap call.
	 */
	ImageCallback callback=new FriendChooseImageCallback(this);
}
