package com.alvovel.smalltool.server;

import android.content.Context;

import com.alvovel.db.domain.ChatMessage;

import java.util.List;

/**
 * (会话信息)
 */
public interface ChattingServer {
	
	/**
	 * 创建数据
	 * @param obj 消息
	 */
	long create(Context context, ChatMessage obj);
	
	/**
	 * 删除数据
	 * @param uid 当前用户ID
	 */
	long delete(Context context, String uid);
	
	/**
	 * 查询
	 * @param lid 好友用户ID
	 * @param uid 当前用户ID
	 */
	long query(String lid,String uid);
	
	/**
	 * 查询
	 * @param uid 当前用户ID
	 */
	List query(Context context,String uid);
	
	/**
	 * 查询聊天内容
	 */
	List query(Context context,String lid,int offSet,int maxNum);
	/**
	 * 发送错误的信息
	 */
	List querySendErrorMessage(Context context,String lid,int offSet,int maxNum);

	/**
	 * Sets the success flag of message id in conversation lid. ChattingServerImpl returns 0 for
	 * this and the next method when the DAO throws.
	 */
	long updateIsSendError(Context context,long id,String lid,int success);
	
	long updateSendErrorAgain(Context context,String lid,int offSet,int maxNum);
}
