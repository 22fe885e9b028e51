/*
 * Shows one wish list. A background call reads its items from the local database, ordered by
 * row_index. They are handed on the UI thread to a swipeable adapter, which also refreshes the
 * empty view and the header with the list name and item count. Tapping the first row edits the
 * list, tapping an unfinished item edits that item, and a long press opens sorting. Swipe actions
 * return through onUpdateItem, which toggles completion in the database and on the server, and
 * onDeleteItem, which removes the item and broadcasts the change.
 */
package com.bradalor.birth;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.adapter.SwipeWishListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.manager.WIshDBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.SmartBarUtils;
import com.bradalor.birth.wish.ChoseWishViewActivity_;
import com.bradalor.birth.wish.SortWishViewActivity_;
import com.daimajia.swipe.util.Attributes;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_view_wish)
public class WishViewActivity extends FadingActionBarActivity implements SwipeWishListAdapter.ICellTouchCallBack{

    @ViewById
    public ListView mListView;
    @ViewById
    public View emptyView;

    /**
     * The parent list whose id filters the query in reloadData. The click, menu, update and delete
     * paths use it without null checks, so the starting intent must supply it.
     */
    @Extra("wishcontent")
    public WishContent wishContent;

    @ViewById
    public View headerView;

    @ViewById
    public TextView wishName;
    @ViewById
    public TextView wishCount;

    /**
     * Supplies the user's age, which is stamped on completed items, and the one-time flag for the
     * usage dialog.
     */
    @Pref
    MyPref_ mPref;

    @Override
    protected View getHeaderView() {
        return headerView;
    }

    @Override
    protected ListView getListView() {
        return mListView;
    }

    SwipeWishListAdapter mAdapter;
    @AfterViews
    void init(){
        SmartBarUtils.hide(this, this.getWindow(), 96);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_actionbar_back);
        setupViews();
        // Registered here and unregistered in onDestroy. The receiver only flags a reload, and
        // onResume performs it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,new IntentFilter("KEY_WISH_CHANGED"));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.closeAllItems();
                // Position 0 opens the editor for the whole list. Other positions are shifted by
                // the header count to index the adapter, so with one header, position 3 maps to
                // item 2.
                if (position == 0){
                    EditWishContentActivity_.intent(WishViewActivity.this).wishContent(wishContent).start();
                }else {
                    WishItem item = mAdapter.getItem(position - mListView.getHeaderViewsCount());
                    if (item != null){
                        // State 1 means completed, and tapping a completed item does nothing.
                        boolean hasFinished = item.getItemState() == 1;
                        if (!hasFinished){
                            CreateWishActivity_.intent(WishViewActivity.this).wishContent(wishContent).wishItem(item).start();
                        }
                    }
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SortWishViewActivity_.intent(WishViewActivity.this).wishContent(wishContent).start();
                return true;
            }
        });
        // Created empty and filled later by reloadData. Single mode lets only one row be swiped
        // open at a time.
        mAdapter = new SwipeWishListAdapter(this,null);
        mListView.setAdapter(mAdapter);
        mAdapter.setMode(Attributes.Mode.Single);
        mAdapter.setListener(this);
        reloadData();
    }

    @OptionsItem(R.id.action_add_wish)
    void onAddWishMenuClick(){
        CreateWishActivity_.intent(this).wishContent(wishContent).start();
    }

    @OptionsItem(R.id.action_share_wish)
    void onShareWishClick(){
        ChoseWishViewActivity_.intent(this).wishContent(wishContent).isSingleChose(false).start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Renames the list in memory when the broadcast carries a name. In every case it sets
     * needAutoReloadData so the next onResume reads the database again.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            if (intent.hasExtra("wishname")){
                if (wishContent != null){
                    wishContent.setName(intent.getExtras().getString("wishname"));
                }
            }
            needAutoReloadData = true;
        }
    };

    boolean needAutoReloadData = false;

    @Override
    public void onResume() {
        super.onResume();
        // A pending reload runs once and the flag is then cleared; otherwise the current rows are
        // only redrawn.
        if (needAutoReloadData){
            reloadData();
            needAutoReloadData = false;
        }else {
            if (mAdapter != null)mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onUpdateItem(WishItem item, View view) {
        // Toggles between states 0 and 1. An open item (0) gets the current time as completed_at
        // and becomes 1; a completed item (1) gets completed_at 0 and becomes 0. The user's age
        // and updated_at are set in both cases.
        boolean hasFinished = item.getItemState() == 1;
        if (!hasFinished){
            item.setCompleted_at(System.currentTimeMillis());
            MobclickAgent.onEvent(this,"complete_wish");
        }else {
            item.setCompleted_at(0);
        }
        item.setItemState(hasFinished? 0 : 1);
        item.setCompleted_at_age(mPref.userAge().get());
        item.setUpdated_at(System.currentTimeMillis());
        try {
            // On a database failure the list is reloaded from the stored items and the server is
            // not updated.
            new DbUtils(AppApplication_.getInstance().getDataBase()).update(item);
            // For example, a completion timestamp is sent as a yyyy-MM-dd date, while completed_at
            // 0 after un-completing is sent as an empty string.
            updateWishToRiver(item.getServer_id(),item.getCompleted_at());
        } catch (DbException e) {
            e.printStackTrace();
            reloadData();
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDeleteItem(WishItem item,int position) {
        mAdapter.closeAllItems();
        mAdapter.removeItemAt(position);
        mAdapter.notifyDataSetChanged();
        // The count is lowered in memory before updateWishContentItem writes it, keeping the
        // header in step with the removed row.
        wishContent.setWishCount(wishContent.getWishCount() - 1l);
        WIshDBManager.deleteWishItem(item.getId());
        WIshDBManager.updateWishContentItem(wishContent);
        // Tells other screens that this list changed. This screen listens for a different action,
        // KEY_WISH_CHANGED.
        Intent intent = new Intent("KEY_WISH_LIST_CHANGED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        showEmptyView();
        updateHeaderView();

        MobclickAgent.onEvent(this,"delete_wish");
    }

    @Background
    public void reloadData(){
        try {
            List<WishItem> itemList = new DbUtils(AppApplication_.getInstance().getDataBase()).findAll(Selector.from(WishItem.class)
                    .where("parentId","=",String.valueOf(wishContent.getId())).orderBy("row_index",true));
            updateView(itemList);
        } catch (DbException e) {

        }
    }

    void showEmptyView(){
        boolean hasData = mAdapter != null && mAdapter.getCount() != 0;
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * Shown at most once: only when rows exist and firstAddWish is unset or true. The flag is then
     * saved as false.
     */
    void showUserNoticeView(){
        boolean hasData = mAdapter != null && mAdapter.getCount() != 0;
        if (hasData && mPref.firstAddWish().getOr(true)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("新手提示").setMessage("横滑删除，长按排序")
                   .setPositiveButton("我知道了",null);
            builder.show();
            mPref.edit().firstAddWish().put(false).apply();
        }
    }

    void updateHeaderView(){
        if (wishContent != null){
            wishName.setText(wishContent.getName());
            // The count comes from wishContent, which updateView sets to the number of loaded rows
            // and onDeleteItem lowers by one.
            wishCount.setText(String.format("- %s个心愿 -", String.valueOf(wishContent.getWishCount())));
        }
    }

    @UiThread
    void updateView(List<WishItem> itemList){
        if(itemList == null){
            itemList = new ArrayList<WishItem>();
        }
        if(itemList != null){
            mAdapter.setContents(itemList);
            wishContent.setWishCount(itemList.size());
            mAdapter.notifyDataSetChanged();
            // Posted so the selection applies after the list has taken the new contents, moving to
            // the first row below the header.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.setSelectionAfterHeaderView();
                }
            });
            showUserNoticeView();
        }
        updateHeaderView();
        showEmptyView();
    }

    public void updateWishToRiver(long wishId,long completedAt) {
        // Items with a server id of 0 or less change only locally. Both callbacks ignore the
        // response and any error.
        if (wishId > 0) {
            AppClientManager.addToRequestQueue(AppClientManager.updateWish(wishId,completedAt > 0 ? DateUtils.dateToString(completedAt,"yyyy-MM-dd") : "", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            }));
        }
    }

}
