package com.alvovel.mesage;

/**
 * 创建会话接口
 */
public interface OnConverstionListener {

	// 创建会话
	public void onCreateConversion(String jid, int clientId);

}
