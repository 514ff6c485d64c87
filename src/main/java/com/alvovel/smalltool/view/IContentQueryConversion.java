/*
 * Two hooks with no arguments or results, so any data comes from the implementer's own state.
 */
package com.alvovel.smalltool.view;

/**
 * 会话列表的查询与在线状态刷新
 */
public interface IContentQueryConversion {

	public void query();

	public void updateOnLine();
}
