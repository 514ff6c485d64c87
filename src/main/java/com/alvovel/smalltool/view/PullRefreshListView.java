/*
 * Extends ListView with a header row that negative top padding keeps hidden, which grows as the
 * user drags down from the top, and a footer row for loading more. onTouchEvent moves the state
 * among DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING, and changeHeaderView turns the
 * state and drag distance into header text and padding. The owner must call onRefreshComplete and
 * onLoadMoreComplete when its work ends: REFRESHING blocks dragging and loading, and isLoadingMore
 * blocks further loads. onScroll keeps firstItemIndex current so the touch handling knows whether
 * the list is at the top.
 */
package com.alvovel.smalltool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。列表在顶部时下拉超过表头高度再松开即刷新；
 * 滚动到底部或点击表尾即加载更多。
 */
public class PullRefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与表头露出距离之比
	private static final int RATIO = 2;

	private TextView headView;
	private int headHeight;
	private TextView footView;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private int state = DONE;
	private boolean isRecorded;
	private int startY;
	/**
	 * The first visible position; 0 means the header row is on screen, because header views count
	 * as positions.
	 */
	private int firstItemIndex;
	private boolean isLoadingMore;

	public PullRefreshListView(Context context) {
		this(context, null);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);

		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setPadding(0, padding, 0, padding);
		headView.setText("下拉刷新");
		headView.measure(0, 0);
		// The measured height includes the top and bottom padding.
		headHeight = headView.getMeasuredHeight();
		// Collapses the header to zero height. Its height is top padding + text + bottom padding,
		// and headHeight already equals padding + text + padding, so a top padding of padding −
		// headHeight cancels the rest.
		headView.setPadding(0, -headHeight + padding, 0, padding);
		// Not selectable, so tapping the header does nothing.
		addHeaderView(headView, null, false);

		// 表尾放在一个布局里，隐藏文字时表尾高度为0
		LinearLayout footLayout = new LinearLayout(context);
		footView = new TextView(context);
		footView.setGravity(Gravity.CENTER);
		footView.setPadding(0, padding, 0, padding);
		footView.setText("加载更多");
		footView.setVisibility(View.GONE);
		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		footLayout.addView(footView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footLayout, null, false);

		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * 刷新完成，收起表头
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderView(0);
	}

	/**
	 * 加载更多完成
	 */
	public void onLoadMoreComplete() {
		isLoadingMore = false;
		footView.setText("加载更多");
	}

	/**
	 * 显示或隐藏“加载更多”（View.VISIBLE / View.GONE）
	 */
	public void setFootInvisiable(int visibility) {
		footView.setVisibility(visibility);
	}

	private void loadMore() {
		// Refuses while a load is running, during a refresh, or when no listener is set; otherwise
		// the footer text changes and the listener is called.
		if (isLoadingMore || state == REFRESHING || loadMoreListener == null) {
			return;
		}
		isLoadingMore = true;
		footView.setText("正在加载...");
		loadMoreListener.onLoadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一项（表尾）时加载更多
		if (scrollState == SCROLL_STATE_IDLE
				&& footView.getVisibility() == View.VISIBLE
				&& getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer rows, so the position checked is the
			// footer's; while the footer is hidden this never runs.
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag is tracked only when the header row is the first visible position.
			if (firstItemIndex == 0) {
				isRecorded = true;
				startY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Lets a gesture that began further down start tracking once the list reaches the top
			// during the move.
			if (!isRecorded && firstItemIndex == 0) {
				isRecorded = true;
				startY = y;
			}
			if (state == REFRESHING || !isRecorded) {
				break;
			}
			// Halving makes the header follow at half the finger's speed. With headHeight 90, a
			// 120 px drag shows 60 px (pull), and a 200 px drag shows 100 px (release).
			int distance = (y - startY) / RATIO;
			if (distance <= 0) {
				state = DONE;
			} else if (distance >= headHeight) {
				state = RELEASE_TO_REFRESH;
			} else {
				state = PULL_TO_REFRESH;
			}
			if (state != DONE) {
				// Keeps the list pinned to the top while the header grows.
				setSelection(0);
			}
			changeHeaderView(distance);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isRecorded = false;
			// Without a refresh listener, a full pull falls back to DONE in the branch below.
			if (state == RELEASE_TO_REFRESH && refreshListener != null) {
				state = REFRESHING;
				changeHeaderView(0);
				refreshListener.onRefresh();
			} else if (state != REFRESHING) {
				state = DONE;
				changeHeaderView(0);
			}
			break;
		}
		// The event always reaches ListView, so normal scrolling and clicks still work.
		return super.onTouchEvent(ev);
	}

	/**
	 * 按状态改变表头文字和露出的高度
	 */
	private void changeHeaderView(int distance) {
		// The bottom padding is the fixed padding. So top = padding − headHeight collapses the
		// header, padding + distance − headHeight shows distance pixels of it, and padding alone
		// (REFRESHING) shows it in full.
		int top = headView.getPaddingBottom();
		switch (state) {
		case DONE:
			headView.setText("下拉刷新");
			top += -headHeight;
			break;
		case PULL_TO_REFRESH:
			headView.setText("下拉刷新");
			top += distance - headHeight;
			break;
		case RELEASE_TO_REFRESH:
			headView.setText("松开刷新");
			top += distance - headHeight;
			break;
		case REFRESHING:
			headView.setText("正在刷新...");
			break;
		}
		headView.setPadding(0, top, 0, headView.getPaddingBottom());
	}
}
