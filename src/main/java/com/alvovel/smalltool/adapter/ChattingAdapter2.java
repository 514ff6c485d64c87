/*
 * Renders chat messages as rows whose layout depends on the message kind and direction. A
 * getIstext() of 1 picks a voice layout and any other value a text layout, while a getDirection()
 * of 0 picks the sender variant over the receiver one. The first row always carries a time header,
 * and later rows carry one only when the time gap to the previous message is large enough. Voice
 * rows get a width scaled by their recorded length, plus a click listener on their bubble that
 * receives this adapter, the message, its position and the holder.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovel.db.domain.ChatMessage;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.MyAnim;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.Util;

import java.util.ArrayList;

/**
 * 会话列表适配器
 */
public class ChattingAdapter2 extends BaseAdapter {
	private LayoutInflater mInflater;// 动态布局映射
	private ArrayList chattingList;
	Context mcontext;
	MyAnim myAnim;
	public static final int SEND_TYPE_VOICE = 1;
	public static final int SEND_TYPE_GIFT =10;
	public ChattingAdapter2(Context context, ArrayList arrayList) {
		mcontext=context;
		myAnim=new MyAnim();
		mInflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if(arrayList==null)
			this.chattingList=new ArrayList();
		else
			this.chattingList=arrayList;		
	}

	public int getCount() {
		return chattingList.size();
	}

	public Object getItem(int position) {
		return chattingList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view and holder are built on every call and convertView is always replaced, so a
		// recycled row built from one of the other three layouts is never bound with the wrong
		// views.
		final ChatMessage temMsg=(ChatMessage) chattingList.get(position);
		ChattingViewHolder chattingViewHolder = new ChattingViewHolder();
		int type=temMsg.getIstext();
		if(type==1){
			if(temMsg.getDirection()==0){
				convertView = mInflater.inflate(R.layout.item_chatting_voice2, null);
				chattingViewHolder.contentText=(TextView) convertView.findViewById(R.id.item_chatting_sender_voice_title);
				chattingViewHolder.statusView=(TextView) convertView.findViewById(R.id.item_chatting_statusText);
				chattingViewHolder.voiceTextView=(TextView) convertView.findViewById(R.id.item_chatting_voice_panel_voice_text);
				chattingViewHolder.icon1=(ImageView) convertView.findViewById(R.id.item_chatting_sender_voice_image);
				chattingViewHolder.icon2=(ImageView) convertView.findViewById(R.id.item_chatting_sender_voice_animation_image2);
				chattingViewHolder.icon3=(ImageView) convertView.findViewById(R.id.item_chatting_sender_voice_animation_view);
			}else{
				convertView = mInflater.inflate(R.layout.item_chatting_voice, null);
				chattingViewHolder.contentText=(TextView) convertView.findViewById(R.id.tv_voice);
				chattingViewHolder.statusView=(TextView) convertView.findViewById(R.id.status);
				chattingViewHolder.icon1=(ImageView) convertView.findViewById(R.id.iv_readstatus);
				chattingViewHolder.icon2=(ImageView) convertView.findViewById(R.id.iv_voice);
				chattingViewHolder.icon3=(ImageView) convertView.findViewById(R.id.tvHeadicon);
			}
			// voice_bg is looked up in both voice layouts and becomes the click target attached at
			// the end of this method.
			chattingViewHolder.voiceLayout=(LinearLayout) convertView.findViewById(R.id.voice_bg);
		}else{
			if(temMsg.getDirection()==0){
				convertView = mInflater.inflate(R.layout.item_chatting_sender, null);
				// Text rows fill only contentText and icon1, and leave statusView, voiceTextView
				// and voiceLayout null; the null check and istext tests below depend on that.
				chattingViewHolder.contentText=(TextView) convertView.findViewById(2131165308);
				chattingViewHolder.icon1=(ImageView) convertView.findViewById(2131165309);
			}else{
				convertView = mInflater.inflate(R.layout.item_chatting_receiver, null);
				chattingViewHolder.contentText=(TextView) convertView.findViewById(2131165304);
				chattingViewHolder.icon1=(ImageView) convertView.findViewById(2131165302);
			}
		}
		// Every one of the four layouts must contain time_txt and time_layout, since both are used
		// below without a null check.
		chattingViewHolder.timeText=(TextView) convertView.findViewById(R.id.time_txt);
		chattingViewHolder.timeLayout=(LinearLayout) convertView.findViewById(R.id.time_layout);
		convertView.setTag(chattingViewHolder);
		// The text uses getTime4 when Tool.getTimes() equals Tool.getTimes of the message time,
		// and getTime3 otherwise.
		if(position==0){
			chattingViewHolder.timeLayout.setVisibility(View.VISIBLE);
			if(Tool.getTimes().equals(Tool.getTimes(temMsg.getCreatetime())))
				chattingViewHolder.timeText.setText(Tool.getTime4(temMsg.getCreatetime()));
			else
				chattingViewHolder.timeText.setText(Tool.getTime3(temMsg.getCreatetime()));
		}else{
			ChatMessage lastMsg=(ChatMessage) chattingList.get(position-1);
			String str1=Tool.getTime(temMsg.getCreatetime());
			String str2=Tool.getTime(lastMsg.getCreatetime());
			// Both getTime results are parsed as integers, and the header shows only when the
			// difference exceeds 5. Values 12 and 6 give 6 and show it, while 10 and 5 give 5 and
			// hide it. A result that is not a number throws NumberFormatException.
			if(Integer.parseInt(str1)-Integer.parseInt(str2)>5){
				chattingViewHolder.timeLayout.setVisibility(View.VISIBLE);
				if(Tool.getTimes().equals(Tool.getTimes(temMsg.getCreatetime())))
					chattingViewHolder.timeText.setText(Tool.getTime4(temMsg.getCreatetime()));
				else
					chattingViewHolder.timeText.setText(Tool.getTime3(temMsg.getCreatetime()));
			}else
				chattingViewHolder.timeLayout.setVisibility(View.GONE);
		}

		// Only sender rows that have a status view, which here means sender voice rows, are
		// touched, and the status shows only while getSendstate() is 1.
		if(temMsg.getDirection()==0&&chattingViewHolder.statusView!=null){
			if(temMsg.getSendstate()==1)
				chattingViewHolder.statusView.setVisibility(View.VISIBLE);
			else if(temMsg.getSendstate()!=1)
				chattingViewHolder.statusView.setVisibility(View.GONE);
		}
		
		// Text rows show the message content directly; voice rows get their label further below.
		if(temMsg.getIstext()==0&&chattingViewHolder.contentText!=null)
			chattingViewHolder.contentText.setText(temMsg.getContent());
		
		if(temMsg.getIstext()==1){
			String time =temMsg.getAudiotime();
			// audiotime must be an integer string. The width is 2 dip per unit plus 40 dip, so
			// "10" gives 60 dip, which Util.dip2px then converts to pixels.
			int temLength=Integer.parseInt(time);
			int length=Util.dip2px(mcontext, temLength*2+40);
			if(temMsg.getDirection()==0){
				chattingViewHolder.voiceTextView.setWidth(length);
			}else{
				chattingViewHolder.statusView.setWidth(length);
			}
			// The label is the length followed by a right double quotation mark, for example 10”.
			chattingViewHolder.contentText.setText(time+"\u201d");
			
			// A new listener is attached on every bind, tied to this row's message and position.
			chattingViewHolder.voiceLayout.setOnClickListener(new VoiceClickListener(this, temMsg, position, chattingViewHolder));
		}
		return convertView;
	}
}
