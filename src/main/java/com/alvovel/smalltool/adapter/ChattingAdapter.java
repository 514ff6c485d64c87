/*
 * Builds the rows of a chat window, one per ChatMessage, choosing among four layouts by message
 * kind (voice when getIstext is 1, otherwise text) and by direction (0 for own messages, anything
 * else for the other side). Every call inflates a fresh row and a fresh ChattingViewHolder. Own
 * rows show the user name read from the "client_preferences" store and the avatar read from
 * Constant at construction; remote rows show the name passed in and the remote avatar. A time
 * header appears above the first message and above any message whose time value exceeds the
 * previous one's by more than 5. Voice rows get a width scaled by duration and a
 * ChatVoiceClickListener.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Constant;
import com.alvovel.smalltool.utils.MyAnim;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天数据适配器
 * @ClassName: ChattingAdapter
 */
public class ChattingAdapter extends BaseAdapter{

	

    public static final int SEND_TYPE_VOICE = 1;
    public static final int SEND_TYPE_GIFT = 10;
    private ArrayList chattingList; 		// 消息记录
    private LayoutInflater mInflater;
    private String remoteUserName = "";		// 聊天中对方姓名
    private Bitmap whoIcon;					// 聊天中对方头像
    private Bitmap icon;
    
    Context mcontext;
    private List list= new ArrayList();
    MyAnim myAnim;// 动画实体
    /**
     * 构造函数
     * @param context 上下文
     * @param chattingList 消息记录列表
     * @param userName 聊天中对方姓名
     */
    public ChattingAdapter(Context context,ArrayList chattingList,String userName) {
        mcontext=context;
        myAnim=new MyAnim();
        mInflater = LayoutInflater.from(context);
        // A null history becomes an empty list, so getCount and getView never meet null.
        if(chattingList == null){
        	this.chattingList = new ArrayList();
        }else{
        	this.chattingList = chattingList;
        }
        this.remoteUserName=userName;
        // Both avatars are read once here; a later change to Constant.myIcon or Constant.whoIcon
        // does not reach this adapter.
        this.icon = Constant.myIcon;
        this.whoIcon = Constant.whoIcon;
    }
    /**
     * 获取聊天记录个数
     * @return
     */
    @Override
    public int getCount() {
        return chattingList.size();
    }
    /**
     *  消息记录实体对象
     */
    @Override
    public Object getItem(int arg0) {
        return chattingList.get(arg0);
    }
    /**
     * 消息Id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * 加载聊天窗口布局样式
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        ChatMessage chatinfo = (ChatMessage)chattingList.get(position);
        ChattingViewHolder holder = new ChattingViewHolder();
        	
        // 每条消息都重新加载布局，不复用convertView
        // 根据收发类型来判断消息记录是属于哪一类
        if(chatinfo.getIstext()==1){// 音频
            // 判断是自己还是对方发的消息，消息记录状态0为自己发的，1为对方发的
            if (chatinfo.getDirection() == 0) {
                convertView = mInflater.inflate(R.layout.chatbox_item_myvoice, null);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_audio_s);
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_time_s);
                holder.contentText = (TextView)convertView.findViewById(R.id.friendstrendsContent);
                holder.avatarImage = (ImageView)convertView.findViewById(R.id.iv_headIcon_s);
                holder.voiceImage = (ImageView)convertView.findViewById(R.id.chatting_audio_iv);
                // Every voice row bound puts its image view here, and the list keeps only the
                // latest one.
                list.clear();
                list.add(holder.voiceImage);
                holder.pictureImage = (ImageView)convertView.findViewById(R.id.mobile_right_msgbox_layout);
                holder.statusText = (TextView)convertView.findViewById(R.id.tv_userName_s);
                holder.progressImage = (ImageView)convertView.findViewById(R.id.mobile_deliverystatus);
            }else {
                convertView = mInflater.inflate(R.layout.chatbox_item_friendvoice, null);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_audio_msg);
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_time_msg);
                holder.avatarImage = (ImageView)convertView.findViewById(R.id.iv_headIcon_msg);
                holder.voiceImage = (ImageView)convertView.findViewById(R.id.chatting_audio_iv_msg);
                list.clear();
                list.add(holder.voiceImage);
                holder.pictureImage = (ImageView)convertView.findViewById(R.id.mobile_left_msgbox_layout);
                holder.statusText = (TextView)convertView.findViewById(R.id.audio_fu_msg);
                holder.progressImage = (ImageView)convertView.findViewById(R.id.mobile_deliverystatus_msg);
            }
            // Only voice rows look up rightLayout; the binding below reads it only for voice
            // messages.
            holder.rightLayout = (LinearLayout)convertView.findViewById(R.id.chatting_content_audio_container_msg);
        }else {
            //判断是自己还是对方发的消息
            if (chatinfo.getDirection() == 0) {//1为对方发的
                convertView = mInflater.inflate(R.layout.chatbox_item_myfail, null);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_userId);
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_time_s);
                holder.avatarImage = (ImageView)convertView.findViewById(R.id.iv_userhead);
                holder.statusText = (TextView)convertView.findViewById(R.id.tv_userName_send);
                holder.progressImage = (ImageView)convertView.findViewById(R.id.mobile_deliverystatus_send);
            }
            else {
                convertView = mInflater.inflate(2130903079, null);
                holder.nameText = (TextView)convertView.findViewById(R.id.tv_userId_msg);
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_time_s);
                holder.avatarImage = (ImageView)convertView.findViewById(R.id.iv_userhead_msg);
                holder.statusText = (TextView)convertView.findViewById(R.id.tv_userName_send_msg);
                holder.progressImage = (ImageView)convertView.findViewById(R.id.mobile_deliverystatus_send_msg);
            }
        }
        // Preferences are opened on every bind to read the stored XMPP user name and small picture
        // path.
        SharedPreferences sharedPrefs = mcontext.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);  
        
        if(chatinfo.getDirection() == 0 ){
            
            holder.statusText.setText(sharedPrefs.getString("XMPP_USERNAME", ""));
            if (icon == null) {
            	if(Constant.flag){
          			//测试url
          			String imageUrl= "http://172.16.0.55:8080/travelTool/"+sharedPrefs.getString("XMPP_IMGSMALLURL", "");
          		}else{
          			//正式url
          			String imageUrl="http://server.example/assistant/"+sharedPrefs.getString("XMPP_IMGSMALLURL", "");
          		}
            } else{
            	// For own messages the avatar goes into progressImage, which each layout binds to
            	// its delivery-status image view.
            	holder.progressImage.setImageBitmap(icon);
            }
            
        }else {
            
            holder.statusText.setText(remoteUserName);
            // With no remote avatar, the layout's default image stays.
            if(whoIcon != null){
            	holder.progressImage.setImageBitmap(whoIcon);
            }
        }
        
        holder.durationText = (TextView)convertView.findViewById(R.id.tv_duration);
        holder.leftLayout = (LinearLayout)convertView.findViewById(R.id.layout_duration);         
        convertView.setTag(holder);
        // Position 0 always gets a header, showing Tool.getTime4 when Tool.getTimes() for now
        // equals that of the message, otherwise Tool.getTime3.
        if (position == 0) {
        	holder.leftLayout.setVisibility(View.VISIBLE);
        	// 本地时间同消息记录时间相比较，
        	if (Tool.getTimes().equals(Tool.getTimes(chatinfo.getCreatetime()))) {
        		holder.durationText.setText(Tool.getTime4(chatinfo.getCreatetime()));
        	}else {
        		holder.durationText.setText(Tool.getTime3(chatinfo.getCreatetime()));
            }
        }else {
        	//与上一条消息时间相差大于5时显示时间
        	if((Integer.parseInt(Tool.getTime(chatinfo.getCreatetime())) - 
        			Integer.parseInt(Tool.getTime(((ChatMessage)chattingList.get(position-1)).getCreatetime()))) > 5){
        		holder.leftLayout.setVisibility(View.VISIBLE);
        		if (Tool.getTimes().equals(Tool.getTimes(chatinfo.getCreatetime()))) {
            		holder.durationText.setText(Tool.getTime4(chatinfo.getCreatetime()));
            	}else {
            		holder.durationText.setText(Tool.getTime3(chatinfo.getCreatetime()));
                }
        	}else {
        		holder.leftLayout.setVisibility(View.GONE);
        	}
        }
        // timeText may be null, so it is checked; send state 201 shows it, 200 hides it, and any
        // other state keeps the layout's default visibility.
        if (chatinfo.getDirection() == 0 && holder.timeText != null) {
			if (chatinfo.getSendstate() == 201) {
				holder.timeText.setVisibility(View.VISIBLE);
			}else if (chatinfo.getSendstate() == 200) {
				holder.timeText.setVisibility(View.GONE);
			}
		}
       // Text content goes into nameText, and own text rows apply the same send-state visibility
       // rule again.
       if(chatinfo.getIstext()==0){// 文本
            if(holder.nameText != null){
                holder.nameText.setText(chatinfo.getContent());
                if (chatinfo.getDirection() == 0) {
    				if (chatinfo.getSendstate() == 201) {
    					holder.timeText.setVisibility(View.VISIBLE);
    				}else if (chatinfo.getSendstate() == 200) {
    					holder.timeText.setVisibility(View.GONE);
    				}
    			}
            }
        } 
        else if (chatinfo.getIstext()== 1) {
            // The duration string must parse as an int. Width is 10 dp plus 2 dp per unit, so a
            // duration of 5 gives 20 dp, converted to pixels by Util.dip2px; own rows size
            // contentText, remote rows size timeText.
            String duration = chatinfo.getAudiotime();
            int d = Integer.parseInt(duration);
            int width = Util.dip2px(mcontext, 10 + d * 2);
            if (chatinfo.getDirection() == 0) {
                holder.contentText.setWidth(width);
            } else {
                holder.timeText.setWidth(width);
            }
            holder.nameText.setText(duration+"”");
            // The listener receives the adapter, message, position and this row's holder, so it
            // acts on the views bound here.
            holder.rightLayout.setOnClickListener(new ChatVoiceClickListener(this, chatinfo, 
                    position, holder));
        }
      
        
        return convertView;
    }
   
}
