/*
 * Binds a list of Conversation records to friend rows in a ListView, inflating each row once and
 * reusing it through a FriendListViewHolder kept as the view's tag. getView fills in the name, the
 * place and a formatted distance. It then draws a rounded default avatar, which it swaps for a
 * cached avatar or leaves in place while ImageUtil fetches one with the shared callback, and it
 * sets the nearby, show and stealth indicators from the record's integer codes. setData swaps in a
 * new backing list and triggers a redraw; the list is read directly, not copied.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alvovel.db.domain.Conversation;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {

	// Activity 上下文
	
	private Context mContext;
	
	// 列表数据
	private List listData = new ArrayList();
	
	/**
	 * 回调
	 */
	ImageUtil.ImageCallback callback = new FriendListImageCallback(this);
	
	/**
	 * 属性
	 */
	private LayoutInflater inflater;
	
	public static final int INVISIABLE = 0;
	/**
	 * 电话
	 */
	public static final int PHONE = 1;
	/**
	 * 谈一谈
	 */
	public static final int TALK = 2;
	/**
	 * 轨迹
	 */
	public static final int ROTE = 3;
	/**
	 * 删除
	 */
	public static final int DEL = 4;

	ListView lv_friend;
	
	public FriendListAdapter(Context mContext,ListView lv_friend,List listData)
	{
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(this.mContext);
		this.lv_friend = lv_friend;
		this.listData = listData;
	}
	
	/**
	 * 将bitmap 转成string
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	private String convertIconToString(Bitmap bitmap) {
		// Compresses to PNG, which is lossless, so the quality value of 100 has no effect, then
		// Base64-encodes the bytes; Base64.DEFAULT wraps long output with line breaks.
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
	private static Bitmap convertStringToIcon(String string) {
		// Returns null instead of throwing: a malformed Base64 string or a null input raises an
		// exception that the empty catch swallows, and decodeByteArray itself returns null for
		// bytes that are not an image.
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
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Any element that is not a Conversation throws ClassCastException here.
		Conversation tempConversation = (Conversation)listData.get(position);
		
		FriendListViewHolder fHolder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the holder tag; recycled rows skip every
		// findViewById call.
		if(convertView == null)
		{
			fHolder = new FriendListViewHolder(this);
			convertView = inflater.inflate(R.layout.friendlistitem, null);
			
			fHolder.nameText = (TextView)convertView.findViewById(R.id.nameText);
			fHolder.distanceText = (TextView)convertView.findViewById(R.id.distanceText);
			fHolder.placeText = (TextView)convertView.findViewById(R.id.placeText);
			
			fHolder.nearIcon = (ImageView)convertView.findViewById(R.id.nearIcon);
			fHolder.avatarImage = (ImageView)convertView.findViewById(R.id.avatarImage);
			fHolder.nearFlagIcon = (ImageView)convertView.findViewById(R.id.nearFlagIcon);
			
			fHolder.stealthIcon = (ImageView)convertView.findViewById(R.id.stealthIcon);
			fHolder.extraIcon = (ImageView)convertView.findViewById(R.id.extraIcon);
			fHolder.needShowIcon = (ImageView)convertView.findViewById(R.id.needShowIcon);
			
			convertView.setTag(fHolder);
		}
		else
		{
			fHolder = (FriendListViewHolder)convertView.getTag();
		}
		
		fHolder.nameText.setText(tempConversation.getUsername());
		fHolder.placeText.setText(tempConversation.getPlace());
		
		// The value is treated as metres: below 1000 the whole-metre part is shown, e.g. 750.8
		// gives "750m"; from 1000 up it is divided by 1000 and shown with one decimal, e.g. 1534
		// gives "1.5km".
		double temp = tempConversation.getJulinew();

		if(temp/1000 < 1){
			String str = String.valueOf((int)temp);
			
			fHolder.distanceText.setText(str + "m");
		}else{
			double d = temp/1000;
			fHolder.distanceText.setText(String.format("%.1f", d) + "km");
		}
		
		// The default avatar is drawn on every bind, so a recycled row never keeps the previous
		// friend's picture while a new one is loading.
		fHolder.avatarImage.setImageBitmap(Tool.toRoundCorner(
				BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.default_useravatar), 10));
		
		// Clearing the tag first means a row without an image URL carries no key left over from an
		// earlier binding.
		fHolder.avatarImage.setTag(null);
		
		if(!TextUtils.isEmpty(tempConversation.getImgsmallurl()))
		{
			//查看是否有图片
			String url = "";
			// Constant.flag chooses which of two server base paths is put before the relative
			// image path.
			if(Constant.flag)
			{
				url = "http://172.16.0.55:8080/travelTool/" + tempConversation.getImgsmallurl();
			}
			else
			{
				url = "http://server.example/assistant/" + tempConversation.getImgsmallurl();
			}
			
			// Only the part after the last slash is kept; it is the cache lookup name, and its MD5
			// becomes the view tag, e.g. "img/a.png" yields "a.png".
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
				// On a cache miss the full URL, the file name and the shared callback go to
				// ImageUtil; the row shows the default avatar until then.
				ImageUtil.loadBitmap(mContext,url,imgurl,callback);
			}
		}
		
		fHolder.nearFlagIcon.setImageBitmap(Tool.toRoundCorner(
				BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.flag_1), 10));
		
		//是否在附近
		if(tempConversation.getIsnear() == 1)
		{
			// Isnear 1 shows the near icon and hides the flag, 0 shows the not-near icon with the
			// flag, and any other value leaves whatever the recycled row last showed.
			fHolder.nearIcon.setImageResource(R.drawable.near);
			fHolder.nearFlagIcon.setVisibility(View.GONE);
		}
		else if(tempConversation.getIsnear() == 0)
		{
			fHolder.nearIcon.setImageResource(R.drawable.notnear);
			fHolder.nearFlagIcon.setVisibility(View.VISIBLE);
		}
		
		//是否显示该好友
		if(tempConversation.getNeedshow() == 1)
		{
			// Needshow 1 shows the icon; every other value hides it.
			fHolder.needShowIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			fHolder.needShowIcon.setVisibility(View.GONE);
		}
		
		//是否隐身
		if(tempConversation.getStealth() == 2)
		{
			// Stealth 2 shows the icon and 1 hides it; other values keep the recycled row's
			// previous visibility.
			fHolder.stealthIcon.setVisibility(View.VISIBLE);
		}
		else if(tempConversation.getStealth() == 1)
		{
			fHolder.stealthIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * 更新数据
	 * @param list
	 */
	public void setData(List list)
	{
		// Both branches store the given list as is, without copying, and the ListView is then told
		// to rebind its rows.
		if(list == null)
		{
			this.listData = list;
		}
		else
		{
			this.listData = list ;
		}
		
		this.notifyDataSetChanged();
	}

}
