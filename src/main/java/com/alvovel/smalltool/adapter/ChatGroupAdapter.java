/*
 * Binds a list of ChatRecordBean entries to item_chatgroup rows, each showing a title, a message
 * and a check box. When the list hands back a recycled row, getView reads its cached ViewHolder
 * from the view tag instead of looking the child views up again. It then rewrites all three views
 * from the bean, so a recycled row never keeps another item's data.
 */
package com.alvovel.smalltool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.bean.ChatRecordBean;

import java.util.List;

/**
 * 聊天组界面适配器
 */
public class ChatGroupAdapter extends BaseAdapter {
	private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Every element must be a ChatRecordBean, because getView casts it without a check.
     */
    private List mListData;
    
    public ChatGroupAdapter(Context ctx, List listData) {
    	this.mContext = ctx;
    	this.mListData = listData;
    	mInflater = LayoutInflater.from(mContext);
    }
    
    public int getCount() {
        return mListData.size();
    }

    public Object getItem(int position) {
        return mListData.get(position);
    }

    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.item_chatgroup, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.itemChatGroupTitle);
            holder.messageText = (TextView) convertView.findViewById(R.id.itemChatGroupMessage);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.itemChatGroupCB);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatRecordBean bean = (ChatRecordBean) mListData.get(position);
        holder.titleText.setText(bean.titleStr);
        holder.messageText.setText(bean.messageStr);
        // The box is always set from isChecked, so a toggle that was not written back to the bean
        // is lost when the row is bound again.
        holder.checkBox.setChecked(bean.isChecked);
        
        return convertView;
    }

    /**
     * Caches one row's three child views and is stored as the row's tag when the row is first
     * inflated.
     */
    static class ViewHolder {
    	TextView titleText;
    	TextView messageText;
        CheckBox checkBox;
    }
}
