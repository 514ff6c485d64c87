/*
 * Lays children out as a fan menu. Expanded, their centres spread evenly over the upper half of a
 * circle around the layout's centre; collapsed, all sit at the centre, hidden. switchState flips
 * the state, requests a new layout, then tells the listener, which reads the new value from
 * isExpanded.
 */
package com.telralor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 弧形菜单布局：展开时子视图均匀排在中心上方的半圆弧上，收起时都收回中心并隐藏。
 * 每次切换状态都通知 OnSwitchState。
 */
public class ArcLayout extends ViewGroup {

	private boolean expanded = false;
	private OnSwitchState onSwitchState;

	public ArcLayout(Context context) {
		super(context);
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSwitchState(OnSwitchState onSwitchState) {
		this.onSwitchState = onSwitchState;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * 展开/收起
	 */
	public void switchState() {
		expanded = !expanded;
		requestLayout();
		if (onSwitchState != null) {
			onSwitchState.switchState(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int centerX = (r - l) / 2;
		int centerY = (b - t) / 2;
		// The radius is a quarter of the shorter side.
		int radius = Math.min(centerX, centerY) / 2;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int x = centerX;
			int y = centerY;
			// Screen y grows downward, so angles from 180° to 360° place children at or above the
			// centre; three children land at 180°, 270° and 360°: left, top, right.
			if (expanded) {
				// 180° 到 360°（上半圆）均分
				double angle = Math.toRadians(180 + (count == 1 ? 90 : 180.0 * i
						/ (count - 1)));
				x += (int) (radius * Math.cos(angle));
				y += (int) (radius * Math.sin(angle));
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
			child.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
