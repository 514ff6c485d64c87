package com.alvovel.smalltool.server;

import android.content.Context;

import com.alvovel.db.domain.Conversation;

import java.util.List;

/**
 * (会话信息)
 */
public interface SessionServer {
	
	/**
	 * 创建数据
	 * @param obj 会话
	 */
	long create(Context context, Conversation obj);
	
	/**
	 * 创建数据
	 * @param list 会话列表
	 */
	long createOrUpdate(Context context, List list);
	
	/**
	 * 查询
	 * @param lid 好友用户ID
	 * @param uid 当前用户ID
	 */
	String[] query(Context context, String lid, String uid);
	
	/**
	 * 获取数据
	 */
	List query(Context context, int offSet , int num);
	
	/**
	 * 获取数据
	 */
	List query(Context context, int type, String timeStamp);
	
	/**
	 * 获取数据
	 */
	List query(Context context, String lid);
	
		
	/**
	 * 删除数据
	 * @param lid 好友用户ID
	 */
	long deleteChat(Context context, int type, String lid);
	
	/**
	 * 删除聊天内容
	 */
	long deleteChatContent(Context context,String uid);
	/**
	 * 删除好友之后
	 */
	int deleteFriend(Context context,String uid);
	

	
	/**
	 * 修改会话信息
	 * @param lid 好友用户ID
	 * @param uid 当前用户ID
	 */
	long updateIsConverstion(Context context, String lid, String uid, String name ,String announcement,int isConversation,int isChat);
	
	/**
	 * 修改数据
	 * @param lid 好友用户ID
	 * @param uid 当前用户ID
	 */
	long update(Context context, String lid, String uid,int isLocation,int isProxy, String locAddress);
	
	/**
	 * 修改位置与代理信息
	 * @param lid 好友用户ID
	 * @param uid 当前用户ID
	 */
	long updateLocProxy(Context context, String lid, String uid, String isLocation, String isProxy, String locAddress);
	/**
	 * 查询信息数量
	 */
	int queryMsgCount(Context context,String lid);
	
	
	/** 修改会话cmt
	 */
	long update(Context context, String lid,int cmt);
	
	/**
	 * 修改会话状态
	 */
	long update(Context context, String lid, String uid,int cmt);
	
	
	
	/**
	 * 修改在线状态
	 */
	long updateOfflineStatus(Context context, String lid,int cmt);
	
	/**
	 * 修改在线状态
	 */
	long updateOnlineStatus(Context context, String lid, String uid,int cmt,int newStatus);
}
