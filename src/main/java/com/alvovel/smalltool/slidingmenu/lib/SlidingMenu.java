/*
 * Lays content over one or two menu panels and opens a menu by shifting the content sideways at
 * once, leaving a strip of behindOffset pixels on screen. Every open or close goes through open or
 * showContent, which set mShowing and call applyState to place the menus and translate the content
 * from that state. dispatchDraw adds a shadow at the exposed content edge. The touch methods turn
 * a horizontal swipe into opening and a tap on the exposed content into closing.
 */
package com.alvovel.smalltool.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 侧滑菜单：菜单在内容下面，打开时内容移向一侧，露出菜单，内容只留 behindOffset 宽。
 * 主菜单在左边（mode 为 RIGHT 时在右边），第二菜单在右边。可横划打开，
 * 菜单打开时点一下露出的内容即关闭。打开、关闭时通知各监听器。
 */
public class SlidingMenu extends RelativeLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	/** 只能从屏幕边缘划开 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 在内容任意处都能划开 */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** 不能划开 */
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenListener {
		public void onOpen();
	}

	public interface OnCloseListener {
		public void onClose();
	}

	public interface OnClosedListener {
		public void onClosed();
	}

	// 显示的是内容、主菜单还是第二菜单
	private static final int SHOWING_CONTENT = 0;
	private static final int SHOWING_MENU = 1;
	private static final int SHOWING_SECONDARY = 2;

	/**
	 * Added in the order behind, secondary, above, so the content panel draws last and covers both
	 * menus.
	 */
	private FrameLayout mBehind;
	private FrameLayout mSecondaryBehind;
	private FrameLayout mAbove;
	private int mShowing = SHOWING_CONTENT;
	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mSlidingEnabled = true;
	private int mBehindOffset;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private Drawable mSecondaryShadowDrawable;
	private float mFadeDegree;
	private int mTouchSlop;
	/**
	 * Down position, set on ACTION_DOWN by both touch methods and read later in the same gesture
	 * for the swipe distance and the edge test.
	 */
	private float mDownX;
	private float mDownY;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;
	private OnClosedListener mClosedListener;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBehind = new FrameLayout(context);
		mSecondaryBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(mSecondaryBehind, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
		// Must follow addView, since applyState casts the layout params that addView attached.
		// getWidth() is still 0 here, so onSizeChanged applies the state again.
		applyState();
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	public void setSecondaryMenu(int res) {
		mSecondaryBehind.removeAllViews();
		// Inflated with no parent, so the XML root's layout_ attributes are not applied.
		mSecondaryBehind.addView(LayoutInflater.from(getContext()).inflate(res,
				null));
	}

	public void setMode(int mode) {
		mMode = mode;
		applyState();
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public boolean isSlidingEnabled() {
		return mSlidingEnabled;
	}

	/**
	 * 能否用手势划开菜单（toggle、showMenu 等不受影响）
	 */
	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		applyState();
	}

	public void setBehindOffsetRes(int res) {
		setBehindOffset(getResources().getDimensionPixelSize(res));
	}

	public void setShadowWidthRes(int res) {
		mShadowWidth = getResources().getDimensionPixelSize(res);
		invalidate();
	}

	public void setShadowDrawable(int res) {
		mShadowDrawable = getResources().getDrawable(res);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int res) {
		mSecondaryShadowDrawable = getResources().getDrawable(res);
		invalidate();
	}

	/**
	 * 菜单滑动时的渐显程度。这里菜单一下子打开，不滑动，所以只记下这个值。
	 */
	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		mClosedListener = listener;
	}

	public boolean isMenuShowing() {
		return mShowing != SHOWING_CONTENT;
	}

	public void showMenu() {
		open(SHOWING_MENU);
	}

	public void showSecondaryMenu() {
		open(SHOWING_SECONDARY);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	/**
	 * 关闭菜单，显示内容
	 */
	public void showContent() {
		if (mShowing == SHOWING_CONTENT) {
			return;
		}
		// onClose fires before the change and onClosed after applyState. Calling this while the
		// content already shows fires neither.
		if (mCloseListener != null) {
			mCloseListener.onClose();
		}
		mShowing = SHOWING_CONTENT;
		applyState();
		if (mClosedListener != null) {
			mClosedListener.onClosed();
		}
	}

	private void open(int showing) {
		// Asking for the panel already open is ignored, but switching straight from one menu to
		// the other fires onOpen again.
		if (mShowing == showing) {
			return;
		}
		mShowing = showing;
		applyState();
		if (mOpenListener != null) {
			mOpenListener.onOpen();
		}
	}

	// 菜单在右边时内容向左移
	private boolean isOpenToRight() {
		return mShowing == SHOWING_SECONDARY
				|| (mShowing == SHOWING_MENU && mMode == RIGHT);
	}

	/**
	 * 按当前状态放好菜单和内容
	 */
	private void applyState() {
		LayoutParams behindParams = (LayoutParams) mBehind.getLayoutParams();
		if (mMode == RIGHT) {
			// In RIGHT mode a left margin puts the primary menu on the right side, and LEFT mode
			// uses a right margin instead. Either way the menu covers the width minus the offset.
			behindParams.setMargins(mBehindOffset, 0, 0, 0);
		} else {
			behindParams.setMargins(0, 0, mBehindOffset, 0);
		}
		mBehind.setLayoutParams(behindParams);
		LayoutParams secondaryParams = (LayoutParams) mSecondaryBehind
				.getLayoutParams();
		secondaryParams.setMargins(mBehindOffset, 0, 0, 0);
		mSecondaryBehind.setLayoutParams(secondaryParams);

		mBehind.setVisibility(mShowing == SHOWING_MENU ? View.VISIBLE
				: View.INVISIBLE);
		mSecondaryBehind.setVisibility(mShowing == SHOWING_SECONDARY ? View.VISIBLE
				: View.INVISIBLE);
		// Clamped to 0 when the offset exceeds the width. Example: width 1080 and offset 200 give
		// 880, so opening the left menu translates the content by 880 and leaves a 200-pixel
		// strip.
		int menuWidth = Math.max(getWidth() - mBehindOffset, 0);
		if (mShowing == SHOWING_CONTENT) {
			mAbove.setTranslationX(0);
		} else {
			mAbove.setTranslationX(isOpenToRight() ? -menuWidth : menuWidth);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// menuWidth depends on getWidth(), which is 0 before the first layout.
		applyState();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 内容边上的阴影
		int left = mAbove.getLeft() + (int) mAbove.getTranslationX();
		if (mShadowDrawable != null && mShowing == SHOWING_MENU
				&& mMode != RIGHT) {
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		} else if (isOpenToRight()) {
			Drawable shadow = mShowing == SHOWING_SECONDARY ? mSecondaryShadowDrawable
					: mShadowDrawable;
			if (shadow != null) {
				int right = left + mAbove.getWidth();
				shadow.setBounds(right, 0, right + mShadowWidth, getHeight());
				shadow.draw(canvas);
			}
		}
	}

	// 触点是否在露出的内容上
	private boolean isOnContent(float x) {
		float left = mAbove.getLeft() + mAbove.getTranslationX();
		return x >= left && x < left + mAbove.getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Taking the down event on the exposed content keeps its child views from seeing the tap.
		// The rest of the gesture goes to onTouchEvent, which closes on ACTION_UP.
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// 菜单打开时，露出的内容不接收触摸，点一下就关闭
			return isMenuShowing() && isOnContent(mDownX);
		case MotionEvent.ACTION_MOVE:
			// Example with a slop of 16: dx 30 and dy 10 intercepts, while dx 30 and dy 40 does
			// not, which leaves vertical scrolls to the content.
			if (!isMenuShowing() && canSwipeOpen()) {
				float dx = ev.getX() - mDownX;
				if (Math.abs(dx) > mTouchSlop
						&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
					return true;
				}
			}
			break;
		}
		return false;
	}

	private boolean canSwipeOpen() {
		if (!mSlidingEnabled || mTouchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		if (mTouchModeAbove == TOUCHMODE_MARGIN) {
			// The band is 48 dp at each edge. At density 2.0 that is 96 px, so on a 1080-pixel
			// view only a down below 96 or above 984 qualifies.
			int margin = (int) (48 * getResources().getDisplayMetrics().density);
			return mDownX < margin || mDownX > getWidth() - margin;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// Returning false stops the rest of this gesture from reaching this method.
			return isMenuShowing() || canSwipeOpen();
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			if (isMenuShowing()) {
				// The finger must lift on the exposed content; lifting over the menu leaves it
				// open.
				if (isOnContent(ev.getX())) {
					showContent();
				}
			} else if (canSwipeOpen() && Math.abs(dx) > mTouchSlop) {
				// 向右划打开左边的菜单，向左划打开右边的菜单
				if (dx > 0 && mMode != RIGHT) {
					showMenu();
				} else if (dx < 0 && mMode == RIGHT) {
					showMenu();
				} else if (dx < 0 && mSecondaryBehind.getChildCount() > 0) {
					showSecondaryMenu();
				}
			}
			return true;
		}
		return true;
	}
}
