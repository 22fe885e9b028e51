/*
 * Extends the pull-to-refresh base with a request URL built from a base path plus parameters, a
 * first-load routine that resets paging, and a local broadcast receiver. The receiver is
 * registered for two actions in onViewCreated and hands each intent, by its extras, to hook
 * methods that are empty here for subclasses to override. loadData is the hook that firstLoad
 * calls.
 */
package com.bradalor.birth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.app.AppApplication;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.utils.StringUtils;
import com.google.gson.JsonSyntaxException;

public class BaseRiverListFragment extends BasePullToRefreshListFragment {

    public BaseRiverListFragment() {
        super();
    }

    public String baseRequestUrl = "";//请求路径必选参加
    public String requestParams = "";


    /**
     * 加载数据
     */

    public void loadData() {

    }

    /**
     * 第一次进入或者第一次刷新时，load数据
     */
    public void firstLoad() {
        // post runs the block on the UI thread, after the view is attached if it isn't yet.
        // Setting the spinner from code does not call onRefresh, so loadData is called directly
        // after resetting to page 1 with no further pages known.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                hidenEmptyView();
                setRefreshing(true);
                mSwipeRefreshLayout.setRefreshing(true);
                getListView().setSelection(0);
                currentPage = 1;
                hasMoreData = false;
                loadData();
            }
        });
    }

    public void loadDataWith(String pageParams) {
        currentPage = 1;
        // Stores the new parameters before firstLoad, so a loadData override that reads
        // getRequestUrl sees them.
        this.requestParams = pageParams;
        firstLoad();
    }

    /*
     * 生成请求数据，如果空的话，即直接返回基本路径
     */
    public String getRequestUrl() {
        // Example: base "list?" with params "page=2" gives "list?page=2", and params that
        // isReallyEmpty treats as empty give just "list?". No separator is added between the two.
        String str = "";
        if (!StringUtils.isReallyEmpty(requestParams)) {
            str = baseRequestUrl + requestParams;
        } else {
            str = baseRequestUrl;
        }
        return str;
    }

    public boolean isNeedAddAdvert(){
        // Adverts are added only to the unfiltered list, that is, when no request parameters are
        // set.
        return StringUtils.isReallyEmpty(requestParams);
    }

    public void updateTopicItem(String topicDic) {
    }


    public void updateTopicItemById(long topicId, String content) {
    }

    public boolean enableInsertItem(String className) {
        return false;
    }

    public void needReloadListView() {
    }

    public void handleBroadInfo(WishObject object) {

    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The extras are checked in this order and only the first one present is handled. A
            // "data" value that is not valid JSON for WishObject is dropped without any error.
            if (intent.hasExtra("data")) {
                String str = intent.getExtras().getString("data");
                WishObject object = null;
                try {
                    object = GsonHelper.jsonToType(str, WishObject.class);
                } catch (JsonSyntaxException ex) {
                    object = null;
                }
                if (object != null) {
                    handleBroadInfo(object);
                }
            } else if (intent.hasExtra("reloadlistview")) {
                needReloadListView = true;
            } else if (intent.hasExtra("update_topic_item")) {  //元素更新
                // getLong returns 0 when topicId is absent.
                long topicId = intent.getExtras().getLong("topicId");
                String topicContent = intent.getExtras().getString("content");
                updateTopicItemById(topicId, topicContent);
            } else if (intent.hasExtra("online_wish_delete")) {
                needReloadListView();
            }
        }

    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(AppApplication.KEY_FINISH_WISH_SHARE_ACTIVITY));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(AppApplication.KEY_ONLINE_WISH_DELETE));

    }

    @Override
    public void onDestroyView() {
        // A single unregisterReceiver call removes the receiver from both filters it was
        // registered with.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    @Override
    public void afterLoadData() {
    }

    /**
     * 刷新时调用
     */
    @Override
    public void loadRefresh() {

    }

    @Override
    public void loadMore() {

    }
}
