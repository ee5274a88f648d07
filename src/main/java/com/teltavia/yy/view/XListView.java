/*
 * ListView with a pull-down refresh header and a "load more" footer, both reported to an
 * IXListViewListener. Pull-to-refresh runs in dispatchTouchEvent: moves at the top grow the header
 * by half the finger distance. Releasing past mRefreshHeight sets mPullRefreshing and calls
 * onRefresh, and the state lasts until stopRefresh. Loading more starts from a footer tap or from
 * onScroll reaching the last row, and mPullLoading blocks repeats until stopLoadMore. showPage
 * adds a fetched page to the caller's list and shows or hides the footer.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 带下拉刷新头部和"加载更多"底部的列表
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 底部"加载更多"
     */
    public XListViewFooter mFooterView;
    // 头部容器和提示文字
    private LinearLayout mHeaderView;
    private TextView mHeaderHintView;
    /**
     * Receives onRefresh and onLoadMore. While it is null, a released pull still enters the
     * refreshing state but no callback runs, and loading more never starts.
     */
    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    /**
     * Off by default, so loading more needs setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad = false;
    /**
     * True from the release until stopRefresh. It blocks further pulls in the meantime.
     */
    private boolean mPullRefreshing = false;
    /**
     * True from startLoadMore until stopLoadMore, so repeated taps or scrolls do not call
     * onLoadMore twice.
     */
    private boolean mPullLoading = false;
    // 上一次触摸的位置
    private float mLastY = -1;
    // 松开即刷新需要的下拉高度
    private int mRefreshHeight;
    // 上一次滚动时最后一行是否可见
    private boolean mLastAtEnd = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels. At density 2, the header must be pulled past 120 px before a release
        // refreshes.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // 下拉刷新的头部, 平时高度为0
        mHeaderView = new LinearLayout(context);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setGravity(Gravity.CENTER);
        mHeaderHintView.setTextColor(Color.parseColor("#666666"));
        mHeaderHintView.setText("下拉刷新");
        // The header's height lives in the hint TextView's layout params. It starts at 0 so
        // nothing shows, and getHeaderHeight and setHeaderHeight work on these params.
        mHeaderView.addView(mHeaderHintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // The header is not selectable, so taps on it are not item clicks.
        addHeaderView(mHeaderView, null, false);
        // 加载更多的底部, 点击加载
        mFooterView = new XListViewFooter(context);
        // The footer starts hidden until setPullLoadEnable(true) or showPage shows it.
        mFooterView.hide();
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // The list registers itself as its scroll listener so onScroll can detect the end.
        // ListView keeps one such listener, so a later setOnScrollListener call replaces it.
        super.setOnScrollListener(this);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Also collapses a header that is already pulled down.
            setHeaderHeight(0);
        }
    }

    /**
     * 是否可以加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooterView.setHint("加载更多");
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
    }

    /**
     * 刷新结束
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHintView.setText("下拉刷新");
        // The hint is reset and the header collapsed, so the next pull starts from the default
        // text.
        setHeaderHeight(0);
    }

    /**
     * 加载更多结束
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setHint("加载更多");
    }

    /**
     * 显示一页数据: 刷新时先清空 list; 有新数据时加上并显示底部, 没有时隐藏底部
     */
    public <T> void showPage(boolean isAdd, List<T> list, List<? extends T> page, BaseAdapter adapter) {
        if (!isAdd) {
            // A refresh (isAdd false) clears the caller's list first, so the page replaces the old
            // data.
            list.clear();
        }
        // A null or empty page hides the footer, which marks the end of the data. With isAdd false
        // and an empty page, the list ends up empty.
        if (page != null && page.size() > 0) {
            list.addAll(page);
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
        // The adapter must be the one backing list for the change to show.
        adapter.notifyDataSetChanged();
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private int getHeaderHeight() {
        // Reads the same hint TextView params that setHeaderHeight writes.
        return mHeaderHintView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHintView.getLayoutParams();
        // Clamped at 0, so an upward drag cannot make the height negative.
        lp.height = Math.max(height, 0);
        mHeaderHintView.setLayoutParams(lp);
    }

    /**
     * 列表是否在顶部(头部高度为0时第一个可见的可能是第1行)
     */
    private boolean isAtTop() {
        // A list with no children counts as at the top. Position 0 is the header; when its height
        // is 0, the first visible view may be position 1. Both positions count, provided the first
        // child has not scrolled above the top padding.
        return getChildCount() == 0
                || (getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private void startLoadMore() {
        // The call is ignored when loading is disabled, already running, or has no listener, so
        // onLoadMore runs once per load.
        if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
            mPullLoading = true;
            mFooterView.setHint("正在加载...");
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the finger went down, so the first move has a base.
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down (mLastY still -1) becomes the base, so its delta
                // is 0.
                if (mLastY == -1) {
                    mLastY = ev.getY();
                }
                float deltaY = ev.getY() - mLastY;
                mLastY = ev.getY();
                // 在顶部下拉时拉出头部
                if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
                        && (deltaY > 0 || getHeaderHeight() > 0)) {
                    // The header grows by half the finger distance: a move from y 10 to y 300 adds
                    // 145 px. Once a header is showing, upward moves are let through too, so it
                    // can be pushed back toward 0.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 2));
                    // The hint flips whenever the height crosses the threshold, in either
                    // direction.
                    mHeaderHintView.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the sentinel, so the next gesture starts fresh.
                mLastY = -1;
                // Only a visible header outside a refresh needs handling. During a refresh the
                // header is left at its held height.
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (mEnablePullRefresh && getHeaderHeight() > mRefreshHeight) {
                        // 松开刷新
                        mPullRefreshing = true;
                        mHeaderHintView.setText("正在刷新...");
                        // Holds the header at exactly the threshold height while refreshing, until
                        // stopRefresh runs.
                        setHeaderHeight(mRefreshHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        // A short pull, or one made with refresh disabled, springs back to 0.
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // The event is always passed on to ListView, so normal scrolling and clicks go on
        // alongside the header logic.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到最后一行时加载更多(列表不满一屏时不自动加载)
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // A load fires only on the change into the end state, so staying at the end does not call
        // again. firstVisibleItem > 0 skips lists whose rows all fit on screen. Example with 12
        // items: rows 0 to 9 visible is not the end, while rows 3 to 11 give 3 + 9 ≥ 12 and start
        // a load.
        if (atEnd && !mLastAtEnd && firstVisibleItem > 0) {
            startLoadMore();
        }
        // Remembered, so scrolling away and back again can start another load.
        mLastAtEnd = atEnd;
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
