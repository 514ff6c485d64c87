/*
 * Feeds a HorizontalListView with Conversation items, with an entry for the current user at the
 * front and an add button at the end. setListData builds that list and records the button's index
 * in lastIndex, and setSelectItem records which position to outline. getView reuses rows through a
 * FriendListMapViewHolder tag, shows the name, outlines the selected position and flags friends
 * that are not nearby. It loads the avatar from the cache or through ImageUtil with the shared
 * callback, and replaces it with the add image at lastIndex.
 */
package com.alvovel.smalltool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.horizontallistview.HorizontalListView;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FriendListMapAdapter extends BaseAdapter {

	// Activity 上下文
	
	private Context mContext;
	
	/**
	 * Null until setListData receives a non-null list.
	 */
	private List listData;
	
	/**
	 * 回调
	 */
	ImageUtil.ImageCallback callback = new FriendListMapImageCallback(this);
	
	/**
	 * 属性
	 */
	private LayoutInflater inflater;

	HorizontalListView lv_map;
	
	/**
	 * -1 outlines no row, since no position equals it.
	 */
	private int currentPosition = -1;  
	
	/**
	 * Position of the add button, set by setListData to the last index.
	 */
	private int lastIndex;
	
	public FriendListMapAdapter(Context mcontext,HorizontalListView lv_map)
	{
		this.mContext = mcontext;
		this.inflater = LayoutInflater.from(this.mContext);
		this.lv_map = lv_map;
	}
	
	/**
	 * 将bitmap 转成string
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String convertIconToString(Bitmap bitmap) {
		// PNG is lossless, so the quality value of 100 has no effect; Base64.DEFAULT wraps long
		// output with line breaks.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}

	/**
	 * 将string转成bitmap
	 * @param string
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Bitmap convertStringToIcon(String string) {
		// A malformed or null string makes Base64 throw, which the empty catch swallows, and
		// undecodable bytes make decodeByteArray return null, so callers must handle a null
		// result.
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64
					.decode(string, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	@Override
	public int getCount() {
		int temp = 0;
		// A null or empty list yields 0, so an adapter attached before setListData shows no items.
		if(listData != null && listData.size() > 0)
			temp = listData.size();
		
		return temp;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FriendListMapViewHolder fHolder = null;
		// Read before the recycle check; every element must be a Conversation.
		Conversation tempConversation = (Conversation)listData.get(position);
		
		if(convertView == null)
		{
			fHolder = new FriendListMapViewHolder(this);
			convertView = inflater.inflate(R.layout.friendlistmapitem, null);
			
			fHolder.avatarImage = (ImageView)convertView.findViewById(R.id.ii_avatarImage);
			fHolder.nearIcon = (ImageView)convertView.findViewById(R.id.ii_nearIcon);
			fHolder.nameText = (TextView)convertView.findViewById(R.id.ii_nameText);
			fHolder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.itemLayout);
			
			convertView.setTag(fHolder);
		}
		else
		{
			fHolder = (FriendListMapViewHolder)convertView.getTag();
		}
		
		// A null name, as on the add button, hides the text with INVISIBLE rather than GONE, so
		// the slot keeps its space and the items stay aligned.
		if(tempConversation.getUsername() != null)
		{
			fHolder.nameText.setVisibility(View.VISIBLE);
			fHolder.nameText.setText(tempConversation.getUsername());
		}
		else
		{
			fHolder.nameText.setVisibility(View.INVISIBLE);
		}
		
		//根据list 的位置，设置被选中好友的背景图片列表外边框
		if(position == currentPosition)
		{
			// Only the position equal to currentPosition gets the outline drawable; all others get
			// color 0, which is fully transparent, so a recycled row loses an old highlight.
			fHolder.itemLayout.setBackgroundResource(R.drawable.view_click);
		}
		else
		{
			fHolder.itemLayout.setBackgroundColor(0);
		}
		
		//不在附近时显示的标识
		Bitmap tempBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.flag_1);
		
		// The flag is decoded and rounded again on every bind; whether it shows is decided at the
		// end of getView.
		Bitmap roundCornerBitmap = Tool.toRoundCorner(tempBitmap, 10);
		fHolder.nearIcon.setImageBitmap(roundCornerBitmap);
		
		//头像
		Bitmap tempHead = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.defaultavatar_contactlist);
		
		Bitmap roundCornerHead = Tool.toRoundCorner(tempHead, 10);
		fHolder.avatarImage.setImageBitmap(roundCornerHead);
		// The tag is cleared before the URL check so a recycled view drops the previous item's
		// key.
		fHolder.avatarImage.setTag(null);
		
		if(!TextUtils.isEmpty(tempConversation.getImgsmallurl()))
		{
			//查看是否有图片
			String url ="" ;
			if(Constant.flag)
			{
				url = "http://172.16.0.55:8080/travelTool/" + tempConversation.getImgsmallurl();
			}
			else
			{
				url = "http://server.example/assistant/" + tempConversation.getImgsmallurl();
			}
			
			// The part after the last slash is the cache lookup name, and its MD5 becomes the view
			// tag, e.g. "img/a.png" yields "a.png".
			String imgurl = url.substring(url.lastIndexOf("/") + 1);
			
			String fileName = ImageUtil.getMD5(imgurl);
			
			//设置一个标识
			fHolder.avatarImage.setTag(fileName);
			
			//先从缓存中读，如果没有，再从网络上读取
			Drawable cacheImage = ImageUtil.getDrawableByFile(mContext, imgurl);
			if(cacheImage != null)
			{
				BitmapDrawable tempdrawable = (BitmapDrawable)cacheImage;
				Bitmap tempbitmap = tempdrawable.getBitmap();
				
				fHolder.avatarImage.setImageBitmap(Tool.toRoundCorner(tempbitmap, 10));
			}
			else
			{
				// On a cache miss the default avatar stays while ImageUtil fetches the image with
				// the shared callback.
				ImageUtil.loadBitmap(mContext,url,imgurl,callback);
			}
		}
		
		//添加按钮
		if(position == lastIndex)
		{
			// Runs after the avatar logic, so the add image replaces any avatar and the background
			// is cleared even when this position is selected; with 3 friends lastIndex is 4.
			fHolder.itemLayout.setBackgroundColor(0);
			fHolder.avatarImage.setImageResource(R.drawable.btn_add_head);
		}
		
		if(tempConversation.getIsnear() == 1)
		{
			// Isnear 1 hides the flag and any other value shows it; the user entry and the button
			// are both created with 1.
			fHolder.nearIcon.setVisibility(View.GONE);
		}
		else
		{
			fHolder.nearIcon.setVisibility(View.VISIBLE);;
		}
		
		return convertView;
	}

	public void setListData(List list,String imgurl)
	{
		// A null list clears the current items in place and leaves lastIndex unchanged; a non-null
		// list is copied into a new ArrayList, so the caller's list is never modified.
		if(list == null)
		{
			if(listData != null)
			{
				listData.clear();
			}
		}
		else
		{
			this.listData = new ArrayList();
			
			//最头部的Map item
			Conversation map = new Conversation();
			// The front entry takes the given image path and the name "我" and counts as nearby, so
			// it shows no flag.
			map.setUid(null);
			map.setImgsmallurl(imgurl);
			map.setIsnear(1);
			map.setFlag("add");
			map.setUsername("我");
			
			//增加按钮
			Conversation btn = new Conversation();
			btn.setUid(null);
			btn.setImgsmallurl(null);
			btn.setIsnear(1);
			btn.setFlag("add");
			btn.setUsername(null);
			
			// The order matters: friends are copied first, then the user entry is inserted at 0
			// and shifts them up, so list.size()+1 is the end and the button is appended; with 3
			// friends, 0 is the user, 1 to 3 the friends, and 4 the button.
			listData.addAll(list);
			
			listData.add(0,map);
			
			listData.add(list.size()+1,btn);
			
			lastIndex = (listData.size() - 1);
			
		}
		
		this.notifyDataSetChanged();
	}
	
	public void setSelectItem(int current)  
    {  
		// Only stores the position; the outline moves when the caller next triggers a redraw.
		this.currentPosition = current;  
    } 
}
