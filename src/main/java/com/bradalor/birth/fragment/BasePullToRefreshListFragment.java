/*
 * Base list screen: a SwipeRefreshLayout over a ListView, with an empty view and a loading footer,
 * paged by subclasses. A pull calls onRefresh, which calls loadRefresh. Scrolling to within one
 * row of the end while hasMoreData is set calls loadMore. Both paths set the refreshing flag so a
 * second load can't start. The subclass ends a load with loadDataComplete, which stops the
 * spinner, shows or hides the footer and clears the flag.
 */
package com.bradalor.birth.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradalor.birth.R;

/**
 * 这个页面的构成：下拉刷新控件----------------------------- 列表------------------------ title +
 * header + footer
 *
 */
public abstract class BasePullToRefreshListFragment extends Fragment implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int Default_Per_Count = 50;

    public View emptyView;
    private ListView mListView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mLastItemVisible = false; // 滑动时是否已到最后一个item附近
    public boolean hasMoreData = false;
    /**
     * Starts as true so onViewCreated adds the footer once; showRefreshFooter(false) then removes
     * it and records false.
     */
    boolean mRefreshFooterShowing = true;
    private View mRefreshFooter;
    private boolean refreshing = false;
    public int currentPage = 1;
    private boolean isTurnPageEnable = false;
    public boolean needReloadListView = false;//是否需要重新加载列表

    public abstract void loadRefresh();

    public abstract void loadMore();

    public abstract void afterLoadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.layout_base_pulltofresh_fragment, container, false);

        mSwipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2A2E35"));
        setmListView((ListView) mainView.findViewById(R.id.vList));
        getListView().setSelector(android.R.color.transparent);
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        getListView().setSelector(R.drawable.list_selector_item_light);
        getListView().setFooterDividersEnabled(false);
        getListView().setHeaderDividersEnabled(true);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 添加滑动监听器，监听滑动时是否刚好是最后一个item
        getListView().setOnScrollListener(this);
        // 构建一个没有数据提示界面
        emptyView = mainView.findViewById(R.id.layEmpty);
        // While the empty view is attached, the ListView shows it whenever the adapter is empty,
        // which can undo hidenEmptyView.
        getListView().setEmptyView(emptyView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (mRefreshFooterShowing) {
            if (mRefreshFooter == null) {
                mRefreshFooter = activity.getLayoutInflater().inflate(R.layout.pull_to_refresh_footer, null);
            }

            getListView().addFooterView(mRefreshFooter);
        }

        showRefreshFooter(false);
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hidenEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Also detaches the empty view from the list, so the ListView stops turning it back on when
     * the adapter is empty.
     */
    public void mandatoryHidenEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            getListView().setEmptyView(null);
        }
    }

    public void showRefreshFooter(boolean visible) {

        // Returning when the state hasn't changed stops the same footer from being added twice.
        // When visible is true but the activity is null, only the flag changes.
        if (mRefreshFooterShowing == visible) {
            return;
        }

        mRefreshFooterShowing = visible;

        if (getListView() != null) {

            Activity activity = getActivity();
            if (visible && activity != null) {
                if (mRefreshFooter == null) {
                    mRefreshFooter = activity.getLayoutInflater().inflate(R.layout.pull_to_refresh_footer, null);
                }

                getListView().addFooterView(mRefreshFooter);
            } else {
                // 如果是被手动设置的，则尝试移除
                if (mRefreshFooter != null) {
                    try {
                        // The catch keeps a failed removal from crashing; the footer view is kept
                        // and reused the next time it is shown.
                        getListView().removeFooterView(mRefreshFooter);
                    } catch (Exception e) {
                        // 如果还是出错了，则不做移除处理
                    }
                }
            }
        }
    }

    public BasePullToRefreshListFragment() {
        super();
    }

    public ListView getListView() {
        return mListView;
    }

    public void setmListView(ListView mListView) {
        this.mListView = mListView;

    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // True when the visible range reaches the second-to-last item or beyond. For example,
        // first 40, visible 9 and total 50 gives 49 >= 49, which is true. An empty list never
        // counts.
        mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        // 滑动到最后一条并且可以加载更多并且没有在刷新时才会添加
        if (mLastItemVisible && !isRefreshing() && hasMoreData) {
            // onScroll fires over and over during a fling; the refreshing flag set next blocks
            // further loadMore calls until loadDataComplete clears it.
            loadMore();
            this.setRefreshing(true);
        }
    }

    /**
     * 刷新时调用
     */
    @Override
    public void onRefresh() {
        if (!isRefreshing()) {
            loadRefresh();
            this.setRefreshing(true);
        }
    }

    public boolean isTurnPageEnable() {
        return isTurnPageEnable;
    }

    public void setTurnPageEnable(boolean isTurnPageEnable) {
        this.isTurnPageEnable = isTurnPageEnable;
    }

    /**
     * *
     * @param isSuccess 为true时显示底部加载footer
     */
    public void loadDataComplete(boolean isSuccess) {

        // Clears both the spinner and the refreshing flag so the next pull or scroll can start a
        // load; the footer follows isSuccess.
        mSwipeRefreshLayout.setRefreshing(false);
        showRefreshFooter(isSuccess);
        setRefreshing(false);
    }

}
