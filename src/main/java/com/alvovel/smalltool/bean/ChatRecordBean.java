package com.alvovel.smalltool.bean;

/**
 * 聊天记录 
 * */
public class ChatRecordBean {
	
	/**头像名称*/
	public String titleStr;
	/**存储单条消息的内容*/
	public String messageStr;
	/**判定是否被选中，默认为不选中*/
	public boolean isChecked;
	
}
