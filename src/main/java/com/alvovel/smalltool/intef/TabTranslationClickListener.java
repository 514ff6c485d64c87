package com.alvovel.smalltool.intef;

/**
 * Tab选中的时候出发的事件
 */
public interface TabTranslationClickListener {
	/**
	 * @param position 选中的Tab按钮
	 */
	void translate(int position);
}
