package com.alvovel.smalltool.horizontallistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向的 ListView：按适配器从左到右排列子项，可拖动、快速滑动，滑过两端时显示边缘光效。
 * 手势由 GestureListener 处理，数据变化由 AdapterDataObserver 通知。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** 滚动状态变化的回调 */
	public interface OnScrollStateChangedListener {

		public enum ScrollState {
			/** 静止 */
			SCROLL_STATE_IDLE,
			/** 手指拖动 */
			SCROLL_STATE_TOUCH_SCROLL,
			/** 手指离开后惯性滑动 */
			SCROLL_STATE_FLING
		}

		public void onScrollStateChanged(ScrollState scrollState);
	}

	protected ListAdapter mAdapter;
	protected boolean mDataChanged = false;
	boolean mHasNotifiedRunningLowOnData = false;
	GestureDetector mGestureDetector;
	/** 最左边子项在适配器中的位置 */
	int mLeftViewAdapterIndex;
	private int mRightViewAdapterIndex;
	/** 要滚动到的位置和当前位置（内容坐标） */
	int mNextX;
	private int mCurrentX;
	private int mMaxX;
	/** 最左边子项相对本视图左边的偏移（不大于0） */
	private int mDisplayOffset;
	View.OnClickListener mOnClickListener;
	boolean mBlockTouchAction = false;
	private View mViewBeingTouched;
	private Scroller mFlingTracker;
	private EdgeEffect mEdgeGlowLeft;
	private EdgeEffect mEdgeGlowRight;
	private int mHeightMeasureSpec;
	private OnScrollStateChangedListener.ScrollState mCurrentScrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private AdapterDataObserver mAdapterDataObserver = new AdapterDataObserver(this);
	private Runnable mRequestLayoutRunnable = new RequestLayoutRunnable(this);
	private Rect mRect = new Rect();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFlingTracker = new Scroller(context);
		mEdgeGlowLeft = new EdgeEffect(context);
		mEdgeGlowRight = new EdgeEffect(context);
		mGestureDetector = new GestureDetector(context, new GestureListener(this, (byte) 0));
		setOnTouchListener(new GestureTouchListener(this));
		setWillNotDraw(false);
		initView();
	}

	private void initView() {
		mLeftViewAdapterIndex = -1;
		mRightViewAdapterIndex = -1;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
	}

	/** 清空子项，从头开始 */
	void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mAdapterDataObserver);
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		// 没有选中项
		return null;
	}

	@Override
	public void setSelection(int position) {
		// 没有选中项
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		mOnClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mHeightMeasureSpec = heightMeasureSpec;
		// 高度不定时取第一项的高度
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
				&& mAdapter != null && mAdapter.getCount() > 0) {
			View child = mAdapter.getView(0, null, this);
			measureChild(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private void measureChild(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(params);
		}
		int heightSpec = ViewGroup.getChildMeasureSpec(mHeightMeasureSpec,
				getPaddingTop() + getPaddingBottom(), params.height);
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(
				params.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private void addAndMeasureChild(View child, int index) {
		measureChild(child);
		addViewInLayout(child, index, child.getLayoutParams(), true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		invalidate();

		if (mDataChanged) {
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}

		if (mFlingTracker.computeScrollOffset()) {
			mNextX = mFlingTracker.getCurrX();
		}
		if (mNextX < 0) {
			mNextX = 0;
			if (!mFlingTracker.isFinished()) {
				mEdgeGlowLeft.onAbsorb((int) mFlingTracker.getCurrVelocity());
			}
			mFlingTracker.forceFinished(true);
		} else if (mNextX > mMaxX) {
			mNextX = mMaxX;
			if (!mFlingTracker.isFinished()) {
				mEdgeGlowRight.onAbsorb((int) mFlingTracker.getCurrVelocity());
			}
			mFlingTracker.forceFinished(true);
		}

		int dx = mCurrentX - mNextX;
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		mCurrentX = mNextX;

		if (!mFlingTracker.isFinished()) {
			post(mRequestLayoutRunnable);
		} else if (mCurrentScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void removeNonVisibleChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			mLeftViewAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			mRightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int rightEdge = last == null ? mDisplayOffset : last.getRight();
		while (rightEdge + dx < getWidth()
				&& mRightViewAdapterIndex + 1 < mAdapter.getCount()) {
			mRightViewAdapterIndex++;
			if (mLeftViewAdapterIndex < 0) {
				mLeftViewAdapterIndex = mRightViewAdapterIndex;
			}
			View child = mAdapter.getView(mRightViewAdapterIndex, null, this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			// 排到最后一项时才知道最远能滚到哪里
			if (mRightViewAdapterIndex == mAdapter.getCount() - 1) {
				mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
			}
		}

		View first = getChildAt(0);
		int leftEdge = first == null ? 0 : first.getLeft();
		while (leftEdge + dx > 0 && mLeftViewAdapterIndex >= 1) {
			mLeftViewAdapterIndex--;
			View child = mAdapter.getView(mLeftViewAdapterIndex, null, this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void positionChildren(int dx) {
		mDisplayOffset += dx;
		int left = mDisplayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (!mEdgeGlowLeft.isFinished()) {
			int restoreCount = canvas.save();
			canvas.rotate(270);
			canvas.translate(-height - getPaddingTop(), 0);
			mEdgeGlowLeft.setSize(height, getWidth());
			if (mEdgeGlowLeft.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restoreCount);
		}
		if (!mEdgeGlowRight.isFinished()) {
			int restoreCount = canvas.save();
			canvas.rotate(90);
			canvas.translate(getPaddingTop(), -getWidth());
			mEdgeGlowRight.setSize(height, getWidth());
			if (mEdgeGlowRight.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restoreCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mFlingTracker.isFinished()) {
				setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			requestParentListViewToNotInterceptTouchEvents(false);
			unpressTouchedChild();
			mEdgeGlowLeft.onRelease();
			mEdgeGlowRight.onRelease();
		}
		return super.onTouchEvent(event);
	}

	boolean onDown(MotionEvent event) {
		// 正在快速滑动时按下只停下，不算点击
		mBlockTouchAction = !mFlingTracker.isFinished();
		mFlingTracker.forceFinished(true);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		unpressTouchedChild();
		if (!mBlockTouchAction) {
			int index = getChildIndex((int) event.getX(), (int) event.getY());
			if (index >= 0) {
				mViewBeingTouched = getChildAt(index);
				mViewBeingTouched.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		mFlingTracker.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	/** 坐标 (x, y) 处子项的下标，没有时为 -1 */
	int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(mRect);
			if (mRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	void unpressTouchedChild() {
		if (mViewBeingTouched != null) {
			mViewBeingTouched.setPressed(false);
			refreshDrawableState();
			mViewBeingTouched = null;
		}
	}

	/** 横向拖动时不让外层列表拦截触摸事件 */
	void requestParentListViewToNotInterceptTouchEvents(boolean disallowIntercept) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	void setCurrentScrollState(OnScrollStateChangedListener.ScrollState newScrollState) {
		mCurrentScrollState = newScrollState;
	}

	/** 拖过两端时拉出边缘光效 */
	void updateOverscrollAnimation(int scrolledOffset) {
		if (!mFlingTracker.isFinished() || getWidth() == 0) {
			return;
		}
		int nextScrollPosition = mCurrentX + scrolledOffset;
		if (nextScrollPosition < 0) {
			mEdgeGlowLeft.onPull((float) Math.abs(scrolledOffset) / getWidth());
			if (!mEdgeGlowRight.isFinished()) {
				mEdgeGlowRight.onRelease();
			}
		} else if (nextScrollPosition > mMaxX) {
			mEdgeGlowRight.onPull((float) Math.abs(scrolledOffset) / getWidth());
			if (!mEdgeGlowLeft.isFinished()) {
				mEdgeGlowLeft.onRelease();
			}
		}
	}
}
