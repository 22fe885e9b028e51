/*
 * Lets the user pick wishes from one wish list (wishContent) and publish them. On setup it
 * registers for a local share-success broadcast and sets the list to single or multiple choice. It
 * then loads the list's items from the local database on a background thread and hands them to
 * updateView on the UI thread. Selections are kept in the adapter's selectIndexs as row positions
 * written as strings, and the options menu is rebuilt after each change. The placement action
 * either sends one wish to the river endpoint or posts all selected wishes as one JSON bundle to
 * the share endpoint, and isUpLoading blocks back navigation while a request runs.
 */
package com.bradalor.birth.wish;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.sort.ChoseWishListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.ShareManager;
import com.bradalor.birth.manager.SharedPreferencesManager;
import com.bradalor.birth.manager.WIshDBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-choice mode, the default, publishes one wish. Multiple-choice mode preselects every
 * loaded row and shares the selection as one bundle.
 */
@EActivity(2130903104)
public class ChoseWishViewActivity extends BaseActionBarActivity{

    @ViewById(R.id.listview)
    public ListView mListView;
    ChoseWishListAdapter mAdapter;

    @Pref
    MyPref_ mPref;

    /**
     * Stays true when the starting intent has no SingleChose extra. It picks the list's choice
     * mode, the up icon, the click rules and which upload path runs.
     */
    @Extra("SingleChose")
    public boolean isSingleChose = true;

    /**
     * The wish list whose items are shown. It must be set, because reloadData reads its id and
     * both upload paths read its name.
     */
    @Extra("wishcontent")
    public WishContent wishContent;

    @ViewById(R.id.empty_view)
    public View emptyView;

    /**
     * Set when the placement action starts and cleared on success, on network error or on an empty
     * selection. While it is true, the back button is ignored.
     */
    public boolean isUpLoading = false;

    @AfterViews
    void init() {
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_SHARE_SUCCESS"));

        getSupportActionBar().setTitle("选择分享内容");
        getSupportActionBar().setHomeAsUpIndicator(isSingleChose ? 2130837570 : 2130837589);
        mListView.setChoiceMode(isSingleChose ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In single-choice mode, taps on rows whose publish state is 1 are ignored.
                // Multiple mode toggles those rows like any other.
                WishItem item = mAdapter.getItem(i);
                if(!(item.getPublishState() == 1 && isSingleChose)) {
                    // Positions are stored as strings, so tapping row 3 looks for "3". Passing a
                    // String to remove makes it match by value, not by index.
                    boolean isChosed = mAdapter.selectIndexs.contains(String.valueOf(i));
                    if(isSingleChose) {
                        // Clearing first keeps at most one entry. Tapping the already-selected row
                        // leaves nothing selected.
                        mAdapter.selectIndexs.clear();
                        if(!isChosed) {
                            mAdapter.selectIndexs.add(String.valueOf(i));
                        }
                    } else {
                        if(isChosed) {
                            mAdapter.selectIndexs.remove(String.valueOf(i));
                        } else {
                            mAdapter.selectIndexs.add(String.valueOf(i));
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    // Rebuilds the menu, because onCreateOptionsMenu picks its layout from whether
                    // anything is selected.
                    invalidateOptionsMenu();
                }
            }
        });

        // The adapter starts with no contents, and reloadData fills it asynchronously. Until
        // updateView runs, hasData is false.
        mAdapter = new ChoseWishListAdapter(this, null, isSingleChose);
        mListView.setAdapter(mAdapter);
        reloadData();
    }



    @Override
    public void onBackPressed() {
        // Back is ignored while an upload is in flight. The response and error callbacks reset the
        // flag.
        if(!isUpLoading)
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }



    /**
     * Picks one of two menu layouts depending on whether any row is selected. The
     * invalidateOptionsMenu calls in the click handler and in updateView re-run this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(hasSelectData()){
            getMenuInflater().inflate(2131623938, menu);
        } else{
            getMenuInflater().inflate(2131623942, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }



    @OptionsItem(R.id.action_placement)
    void onPlacementClick(){
        // Set before dispatching. Both paths clear it again on an empty selection, on success or
        // on a network error.
        isUpLoading = true;
        if(isSingleChose) {
            postToRiver();
        } else
            postToShare();
    }

    /**
     * Publishes the first selected wish. The content is prefixed with the list name as a hashtag:
     * list "Travel" and wish "See the sea" give "#Travel# See the sea". Dates are sent as
     * yyyy-MM-dd, and completed_at is sent only when it is positive.
     */
    void postToRiver() {
        if(mAdapter != null && mAdapter.selectIndexs.size() != 0) {
            showLoadingView();
            // Single mode keeps at most one index, so element 0 is the chosen row.
            int index = Integer.parseInt(mAdapter.selectIndexs.get(0));
            final WishItem item = mAdapter.getItem(index);
            if(item != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("content", String.format("#%s# %s", wishContent.getName(), item.getContent()));
                params.put("made_at", DateUtils.dateToString(item.getCreated_at(), "yyyy-MM-dd"));
                if(item.getCompleted_at() > 0l) {
                    params.put("completed_at", DateUtils.dateToString(item.getCompleted_at(), "yyyy-MM-dd"));
                }
                Request<String> request = AppClientManager.postWishToRiver(params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidenLoadingView();
                        isUpLoading = false;
                        // On success the item is marked published (state 1), which makes it
                        // untappable in single mode. It is then saved back to the database.
                        item.setPublishState(1);
                        WishObject wobj = null;
                        try {
                            // A malformed body leaves wobj null. The item is still saved as
                            // published, but without a server id.
                            wobj = GsonHelper.jsonToType(response, WishObject.class);
                        } catch (JsonSyntaxException e) {

                        }

                        if(wobj != null) {
                            item.setServer_id(wobj.getWishID());
                        }

                        WIshDBManager.updateWishItem(item);

                        // Stores today's date, in yyyy-MM-dd form, as the current share key in
                        // shared preferences.
                        SharedPreferencesManager.getInstance().setCurrentShareWishKey(DateUtils.getNow("yyyy-MM-dd"));
                        isUpLoading = false;
                        // Broadcasts the raw response and closes this screen.
                        shareFinished(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error leaves the item unchanged. It only shows a toast, hides
                        // the loader and clears the flag.
                        ToastUtil.show(AppApplication_.getInstance(), 2131427355);
                        hidenLoadingView();
                        isUpLoading = false;
                    }
                });

                AppClientManager.addToRequestQueue(request);
            }
        } else  {
            // With nothing selected, no request is made. The flag is reset so back works again.
            ToastUtil.show(this, getResources().getString(2131427404));
            isUpLoading = false;
        }
    }

    /**
     * Bundles the selected wishes into one JSON document and posts it with share_type "wishes".
     * The content parameter has the form {"tag_name": list name, "wishes": [{content, made_at,
     * completed_at when positive}, ...]}. Unlike postToRiver, the content carries no hashtag
     * prefix.
     */
    public void postToShare() {
        try {
            if(mAdapter != null && mAdapter.selectIndexs.size() != 0) {
                showLoadingView();

                List<Map<String, String>> txtJson = new ArrayList<Map<String, String>>();
                for (String key : mAdapter.selectIndexs) {
                    int index = Integer.parseInt(key);
                    WishItem item = mAdapter.getItem(index);
                    // Positions whose item is null are left out of the bundle.
                    if(item != null) {

                        Map<String, String> obj = new HashMap<String, String>();
                        obj.put("content", item.getContent());

                        obj.put("made_at", DateUtils.dateToString(item.getCreated_at(), "yyyy-MM-dd"));
                        if(item.getCompleted_at() > 0l) {
                            obj.put("completed_at", DateUtils.dateToString(item.getCompleted_at(), "yyyy-MM-dd"));
                        }

                        txtJson.add(obj);
                    }
                }

                JSONArray wishArray = new JSONArray(txtJson);

                Map<String, Object> root = new HashMap<String, Object>();
                root.put("tag_name", wishContent.getName());
                root.put("wishes", wishArray);
                JSONObject rootJson = new JSONObject(root);
                String content = rootJson.toString();

                // The title holds the list name and the number of selected positions, so three
                // selected rows give a count of 3.
                final String title = String.format("我的心愿单：%s(%s条心愿)", wishContent.getName(), String.valueOf(mAdapter.selectIndexs.size()));
                Map<String, String> param = new HashMap<String, String>();
                param.put("share_type", "wishes");
                param.put("content", content);
                Request<String> request = AppClientManager.postWishToShare(param, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The share link ends with the id field of the response JSON. A body
                            // that is not JSON, or that has no id, goes to the catch, which hides
                            // the loader and clears the flag without showing the dialog.
                            final String url = String.format("%sshares/%s", "http://share-host.example/", new JSONObject(response).getString("id"));

                            hidenLoadingView();
                            isUpLoading = false;
                            showShareView(title, url);
                        } catch (JSONException e) {
                            hidenLoadingView();
                            isUpLoading = false;

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the flag is cleared and a toast is shown. No dialog appears.
                        isUpLoading = false;
                        hidenLoadingView();
                        ToastUtil.show(AppApplication_.getInstance(), 2131427355);
                    }
                });

                AppClientManager.addToRequestQueue(request);


            } else {
                ToastUtil.show(this, getResources().getString(2131427404));
                isUpLoading = false;
            }
        } catch (NumberFormatException e) {

        } catch (Resources.NotFoundException e) {

        }
    }






    /**
     * Runs on a background thread through the subclass override. It loads rows whose parentId
     * equals the list's id, sorted by row_index with the flag true, and passes them to updateView.
     * A DbException leaves the adapter as it was.
     */
    @Background
    public void reloadData() {
        try {
            List<WishItem> mList = new DbUtils(AppApplication_.getInstance().getDataBase())
                    .findAll(Selector.from(WishItem.class).where("parentId","=",String.valueOf(wishContent.getId())).orderBy("row_index",true));
            updateView(mList);
        } catch (DbException e) {

        }
    }

    boolean hasData() {
        return mAdapter != null && mAdapter.getCount() != 0;
    }

    /**
     * Drives the menu choice in onCreateOptionsMenu.
     */
    boolean hasSelectData() {
        return mAdapter != null && mAdapter.selectIndexs.size() != 0;
    }


    /**
     * A null list is treated as empty. In multiple mode every row is preselected by storing "0" up
     * to size-1, which replaces any earlier selection. In single mode the earlier selection is
     * kept as it was.
     */
    @UiThread
    void updateView(List<WishItem> list) {
        if(list == null) {
            list = new ArrayList<WishItem>();
        }

        if(mAdapter != null) {
            mAdapter.setContents(list);
            if(!isSingleChose) {
                mAdapter.selectIndexs.clear();
                int size = mAdapter.getContents().size();
                for(int i=0; i<size; i++) {
                    mAdapter.selectIndexs.add(String.valueOf(i));
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
        invalidateOptionsMenu();
    }

    void showEmptyView() {
        // The empty view shows only when the adapter has no rows.
        emptyView.setVisibility(hasData() ? View.GONE : View.VISIBLE);
    }

    /*
     * 收到分享成功的广播后关闭本页面
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Any exception thrown by finish is discarded.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                finish();
            } catch (Exception e) {

            }
        }
    };


    /**
     * Records an analytics event, then sends KEY_FINISH_WISH_SHARE_ACTIVITY locally with the
     * server response as its data extra, then closes this screen.
     */
    void shareFinished(String data) {
        MobclickAgent.onEvent(this, "share_global_wish");
        Intent intent = new Intent("KEY_FINISH_WISH_SHARE_ACTIVITY");
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }


    /**
     * Both choices pass the same url. Choice 0 passes the title as the second text argument with
     * the last flag false; choice 1 passes it as the first with the flag true. Cancelling the
     * dialog shares nothing.
     */
    protected void showShareView(final String title, final String url) {
        final String items[] = new String[] {"微信好友", "微信朋友圈"};
        new AlertDialog.Builder(this).setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //which 对应所选的分享方式
                        switch (which) {
                            case 0:
                                ShareManager.shareAppToWeChat(ChoseWishViewActivity.this, "", title, url, null, false);
                                MobclickAgent.onEvent(ChoseWishViewActivity.this, "share_wishlist");
                                break;
                            case 1:
                                ShareManager.shareAppToWeChat(ChoseWishViewActivity.this, title, "", url, null, true);
                                MobclickAgent.onEvent(ChoseWishViewActivity.this, "share_wishlist");
                                break;
                        }
                    }
                }).show();
    }
}
