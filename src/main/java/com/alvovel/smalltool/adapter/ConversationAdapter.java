/*
 * Lists chat conversations with the other party's name, a preview of the last message, a formatted
 * time, a new-message marker and a rounded avatar. Rows reuse a ConversationViewHolder held in the
 * view tag. The avatar comes from a stored file when ImageUtil finds one, is otherwise requested
 * through ImageUtil.loadBitmap with the adapter's ConversationImageCallback, and falls back to the
 * rounded app icon. When a bitmap is at hand in getView, it is also stored on the Conversation as
 * a Base64 PNG string by convertIconToString, which convertStringToIcon turns back into a Bitmap.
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
import com.alvovel.smalltool.utils.image.ImageUtil.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 消息列表数据适配器 
 * @ClassName: ConversationAdapter
 * @Description: 消息会话列表数据适配器
 */
public class ConversationAdapter extends BaseAdapter{
	
	private Context mContext;
	List mListData;
	private LayoutInflater mInflater;
	ListView lv_converstion;
	private ImageCallback callback = new ConversationImageCallback(this);
	
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param mListData 消息会话对象列表
	 */
	public ConversationAdapter(Context context, List  mListData,ListView lv_converstion) {
		super();
		this.mContext = context;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
		this.lv_converstion = lv_converstion;
	}
	
	/**
	 * 解码
	 * @param st String
	 * @return Bitmap
	 */
	@SuppressLint("NewApi") 
	public static Bitmap convertStringToIcon(String st){  
		// Any exception during decoding is swallowed and null returned; BitmapFactory also yields
		// null for bytes it cannot decode.
		Bitmap bitmap = null;
		try {  
		      
			byte[] bitmapArray;  
			bitmapArray = Base64.decode(st, Base64.DEFAULT);  
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);  
		} catch (Exception e) {  
			// 解码失败时返回null
		}  
		return bitmap;  
	}  
		/**
		 * 编码
		 * @param icon  Bitmap
		* @return String
		*/
		@SuppressLint("NewApi") 
		public   String convertIconToString(Bitmap icon) {
		     
		     // PNG is lossless, so the quality argument of 100 has no effect; Base64.DEFAULT
		     // output contains line breaks, which Base64.decode with DEFAULT accepts.
		     ByteArrayOutputStream baos = new ByteArrayOutputStream();   
		     icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
		     byte[] byteArrayImage = baos.toByteArray();  
		     
		     String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);  
		     
		     return encodedImage;
		 }  
	
	/**
	 * 取得消息会话个数
	 */
	@Override
	public int getCount() {
		return mListData==null?0:mListData.size();
	}
	/**
	 * 获取消息对象
	 */
	@Override
	public Object getItem(int arg0) {
		return mListData.get(arg0);
	}
	/**
	 * 获取消息ID(位置)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Shared by all rows and set only when a picture load starts, so it holds the position of the
	 * most recent cache miss only.
	 */
	int currentPosition;
	/**
	 * 加载消息列表布局
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ConversationViewHolder holder;
		final Conversation conversation = (Conversation)mListData.get(position);
		
		if (convertView == null) {
			holder = new ConversationViewHolder(this);
			convertView = mInflater.inflate(R.layout.conversation_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_username);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_msgInfo);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.vip_tag_imageview);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.headIconImageView);
			convertView.setTag(holder);
		}else{
		    holder = (ConversationViewHolder) convertView.getTag();
		}
	
		holder.nameText.setText(conversation.getMsgto());
		// A voice message shows an audio icon as background with empty text. Other content clears
		// that background and is cut to 20 characters plus an ellipsis, so a 25-character message
		// shows its first 20.
		if ("语音消息".equals(conversation.getContent())) {
			holder.timeText.setText("");
			holder.timeText.setBackgroundResource(R.drawable.audio_icon);
		}else {
			holder.timeText.setBackgroundColor(0);
			if(conversation.getContent()!=null && conversation.getContent().length()>20){
				holder.timeText.setText(conversation.getContent().substring(0,20)+"…");
			}else{
				holder.timeText.setText(conversation.getContent());
			}
		}
		String ts = conversation.getCreatetime();
		// A null creation time falls back to the current time in milliseconds, as a string.
		if (ts == null) {
			ts = System.currentTimeMillis()+"";
		}
		holder.contentText.setText(Tool.formatDateTime(ts));
		// Only Isnewmsg value 3 shows the marker; every other value hides it.
		if (conversation.getIsnewmsg() == 3) {
			holder.avatarImage.setVisibility(View.VISIBLE);
		}else
			holder.avatarImage.setVisibility(View.GONE);
		
		 
		 // The rounded app icon is set first, so a recycled row never keeps another conversation's
		 // avatar while this one loads.
		 Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);        
	     bitmap = Tool.toRoundCorner(bitmap, 15);//设置四个角圆角的半径
	     holder.badgeImage.setImageBitmap(bitmap);
	     holder.badgeImage.setTag(null);
		if(!TextUtils.isEmpty(conversation.getImgsmallurl())) {
			String url;
			if(Constant.flag){
				//测试url
				url= "http://172.16.0.55:8080/travelTool/"+conversation.getImgsmallurl();
			}else{
				//正式url
				url="http://server.example/assistant/"+conversation.getImgsmallurl();
			}
			
		    String imageName = url.substring(url.lastIndexOf("/") + 1);
		    final String mapkey = ImageUtil.getMD5(imageName);
		    holder.badgeImage.setTag(mapkey);
		    
		    final Drawable drawable = ImageUtil.getDrawableByFile(mContext, imageName);
		    if (drawable != null) {		       
		    	// A stored picture is rounded with radius 15, shown, and also saved on the
		    	// conversation as Base64.
		    	bitmap = ((BitmapDrawable)drawable).getBitmap();
	        	bitmap = Tool.toRoundCorner(bitmap, 15);//设置四个角圆角的半径
	        	holder.badgeImage.setImageBitmap(bitmap);
	        	Conversation log = (Conversation) mListData.get(position);
	        	log.setIcon(convertIconToString(bitmap));
		    } else {
		    	currentPosition = position;
		       ImageUtil.loadBitmap(mContext, url, imageName, callback);
		    }
		}else{
			holder.badgeImage.setImageBitmap(Tool.toRoundCorner(BitmapFactory.decodeResource(mContext.getResources(),                    
		    R.drawable.icon), 15));//设置四个角圆角的半径		
			Conversation log = (Conversation) mListData.get(position);
			log.setIcon(convertIconToString(Tool.toRoundCorner(BitmapFactory.decodeResource(mContext.getResources(),                    
				    R.drawable.icon), 15)));
			}
		return convertView;
	}
	
}
