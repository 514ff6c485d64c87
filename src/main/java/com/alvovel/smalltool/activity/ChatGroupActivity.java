/*
 * Shows a list of chat records filled with twenty sample entries. initData creates listData,
 * initAdapter hands that same list to the adapter, and initUI binds the adapter and appends the
 * samples, so the three calls must run in this order.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.adapter.ChatGroupAdapter;
import com.alvovel.smalltool.bean.ChatRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupActivity extends BaseActivity implements View.OnClickListener{

	private Button backBtn;
	private ListView mListView;
	
	private ChatGroupAdapter adapter;    // 适配器
	private List listData;   // 适配器数据集合
	
	private void initData(){
		
		listData=new ArrayList();
	}
	
	private void initAdapter(){
		
		adapter=new ChatGroupAdapter(this, getListData());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.group_chat);
		
		initData();
		initAdapter();
		initUI();
	}
	
	private void setTestList(){
		
		// Even indices get isChecked true and the first text pair, odd ones false and the second,
		// giving ten of each.
		List testList=new ArrayList();
		for(int i=0;i<20;i++){
			ChatRecordBean bean=new ChatRecordBean();
			if(i%2==0){
				bean.isChecked=true;
				bean.titleStr="滚滚长江东逝水，浪花淘尽英雄";
				bean.messageStr="是非成败转头空，青山依旧在，几度夕阳红!";
			}else{
				bean.isChecked=false;
				bean.titleStr="　白发渔樵江渚上，惯看秋月春风";
				bean.messageStr="一壶浊酒喜相逢，古今多少事，都付笑谈中!";
			}
			
			testList.add(bean);
		}
		
		// The samples are appended to the list the adapter already holds, and notifyDataSetChanged
		// makes the ListView redraw from it.
		setListData(testList);
		getAdapter().notifyDataSetChanged();
	}
	
	private void initUI(){
		
		backBtn=(Button)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		
		mListView=(ListView)findViewById(R.id.mListView);
		mListView.setAdapter(getAdapter());
		
		// 设置测试数据
		setTestList();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			
			finish();
			break;
		}
	}
	
	public ChatGroupAdapter getAdapter(){
		return this.adapter;
	}
	
	public List getListData(){
		return this.listData;
	}
	
	/**
	 * Appends rather than replaces, so repeated calls add to the existing entries.
	 */
	public void setListData(List list){
		this.listData.addAll(list);
	}
}
