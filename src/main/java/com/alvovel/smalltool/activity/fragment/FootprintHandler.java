/*
 * Rebuilds the footprint list screen whenever a message arrives, ignoring the message itself and
 * reading all state from the fragment's package-visible fields. It sets a placeholder row and
 * cursor, toggles the right button and empty prompt, creates or refreshes the adapter, ends the
 * list's refresh or load-more state, and decides whether the load-more footer shows.
 */
package com.alvovel.smalltool.activity.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alvovel.db.domain.FootSign;
import com.alvovel.smalltool.adapter.FootSignAdapter;

final class FootprintHandler extends Handler {
	
	final FootprintFragment fragment;

	FootprintHandler(FootprintFragment footprintfragment) {
		fragment = footprintfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);	
		// For type 0 on first load an empty FootSign goes in at index 0 and cursor becomes 1, so
		// that row does not count as data.
		if(fragment.type == 0 && fragment.isFirstLoad){
			FootSign footSignTemp = new FootSign();
			fragment.footList.add(0, footSignTemp);
			fragment.cursor = 1;
		}else if(fragment.type == 1){
			fragment.cursor = 0;
		}
		if (null != fragment.footList && fragment.footList.size() > 0){
			// A type 0 first load with no fetched rows has size 1 and cursor 1, so the button
			// stays disabled.
			if(fragment.footList.size()>fragment.cursor){
				fragment.tv_right.setTextColor(Color.WHITE);
				fragment.tv_right.setEnabled(true);
			}else{
				fragment.tv_right.setTextColor(Color.LTGRAY);
				fragment.tv_right.setEnabled(false);
			}
			fragment.mListView.setVisibility(View.VISIBLE);
			fragment.tv_foot_prompt.setVisibility(View.GONE);
			fragment.lastid = fragment.footList.get(fragment.footList.size() - 1).getDataid();
			if (null == fragment.adapter){
				fragment.adapter = new FootSignAdapter(fragment.activity, fragment.footList, fragment.type);
				fragment.adapter.setControlItemclick(fragment);
				fragment.mListView.setAdapter(fragment.adapter);
			}else{
				fragment.adapter.setData(fragment.footList);
			}
			if(fragment.currentType == 0){
				fragment.mListView.onRefreshComplete();
			}else{
				fragment.mListView.onLoadMoreComplete();
				fragment.mListView.setSelection(fragment.position);
			}
			
			
			// Footer stays while rows remain: totalpage 3, currentPage 1, pagesize 10, totalsize
			// 25 gives 10 < 25, shown; at currentPage 3, 30 < 25 fails and it hides.
			if(fragment.totalpage>1 && ((fragment.currentPage*fragment.pagesize)<fragment.totalsize)){
				fragment.mListView.setFootInvisiable(View.VISIBLE);
			}else{
				fragment.mListView.setFootInvisiable(View.GONE);
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.tv_right.setTextColor(Color.LTGRAY);
			fragment.tv_right.setEnabled(false);
			fragment.mListView.setVisibility(View.GONE);
			fragment.tv_foot_prompt.setVisibility(View.VISIBLE);
		}
	}
}
