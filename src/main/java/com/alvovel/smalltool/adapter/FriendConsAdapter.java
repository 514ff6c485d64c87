/*
 * Fills a grid of friend avatars from Conversation items, where the last element is drawn as an
 * add cell instead of a friend. When isDel is true, every friend cell shows an action button. Its
 * listener is built with the cell position and friend. showInfo opens a CustomDialogs confirmation
 * whose positive button carries a FriendConsDeleteListener for the same pair. Avatars come from
 * the local cache by URL file name, otherwise ImageUtil.loadBitmap fetches them and reports to
 * callback.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;
import com.alvovel.smalltool.view.CustomDialogs;

import java.util.List;

public class FriendConsAdapter extends BaseAdapter {

	private Context mContext;
	private boolean isDel=false;
	/**
	 * Held by reference from the caller. Index size()-1 is always drawn as the add cell.
	 */
	List mlist;
	
	GridView gridview;
	
	public FriendConsAdapter(List list,Context mContext) {
		super();
		this.mlist = list;
		this.mContext = mContext;
	}
	
	/**
	 * Shared by every loadBitmap call made for this grid.
	 */
	ImageCallback callback=new FriendConsImageCallback(this);

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mlist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		
		// The cast runs before the add-cell check, so the last element must also be a
		// Conversation.
		final Conversation friend = (Conversation) mlist.get(arg0);
		FriendConsViewHolder holder;
		
		if (arg1 == null) {
			holder = new FriendConsViewHolder(this);

			arg1 = LayoutInflater.from(mContext).inflate(2130903145,
					null);

			holder.avatarImage = (ImageView) arg1
					.findViewById(2131362265);
			holder.actionButton = (Button) arg1
					.findViewById(2131362266);
			arg1.setTag(holder);
		} else {

			holder = (FriendConsViewHolder) arg1.getTag();
		}
		
		// The listener is attached to every cell, but the add-cell branch below hides the button
		// again.
		holder.actionButton
		.setOnClickListener(new FriendConsInfoClickListener(this, arg0,friend));
	 if(isDel){
		 holder.actionButton.setVisibility(View.VISIBLE);
	}else{
		holder.actionButton.setVisibility(View.GONE);
	}
		
		// Resetting to the default first stops a recycled cell from showing the previous friend's
		// avatar while a download runs.
		holder.avatarImage
				.setImageResource(2130837598);
		// The last cell is the "add" button
		if(arg0==mlist.size()-1){
			
			holder.avatarImage
			.setImageResource(2130837657);
			
			holder.actionButton.setVisibility(View.GONE);
			// Clears the tag a friend bind may have left on this recycled view, so the add cell
			// carries no image key.
			holder.avatarImage.setTag(null);
			return arg1;
		}
		String full_photo =friend.getImgsmallurl();
		if(Constant.flag){
			 full_photo ="http://172.16.0.55:8080/travelTool/"+full_photo;
		}else {
			
			full_photo ="http://images.example/assistant/"+full_photo;
			
		}
		
		// E.g. "photos/u7.png" gives "u7.png". That name is the cache file and the input to the
		// MD5 tag.
		String head_photo = full_photo.substring(
				full_photo.lastIndexOf("/") + 1);
		String tag = ImageUtil.getMD5(head_photo);
		holder.avatarImage.setTag(tag);

		Drawable drawable = ImageUtil.getDrawableByFile(mContext,head_photo);
		
		if (drawable != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			bitmap = Tool.toRoundCorner(bitmap, 10);
			holder.avatarImage.setImageBitmap(bitmap);
		}else{
			
			// On a miss, the default avatar set above stays until the download completes.
			ImageUtil.loadBitmap(mContext, full_photo, head_photo, callback);
		}
		
		return arg1;
	}
	
	
	public boolean isDel() {
		return isDel;
	}
	public void setDel(boolean isDel) {
		this.isDel = isDel;
		
		notifyDataSetChanged();
	}
	
	 /**
	  * Asks for confirmation before removal. The positive button gets the position and friend; the
	  * negative button gets only the adapter.
	  */
	 public void showInfo(final int position,final Conversation friend)
	    {
	        final CustomDialogs.Builder dialog = new CustomDialogs.Builder(this.mContext);
			dialog.setMessage("确定删除该好友？");
			dialog.setPositiveButton("确定", new FriendConsDeleteListener(this, position,friend));
			dialog.setNegativeButton("取消",new FriendConsDismissListener(this));
			
			dialog.create().show();
	    }
	
}
