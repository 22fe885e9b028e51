/*
 * Shows the stored wish categories as a list, read from the local database ordered by row_index,
 * and opens the item chooser for whichever category is tapped. init runs once the views are bound.
 * It installs the click handler and an empty adapter, then calls reloadData. reloadData queries
 * off the main thread and hands the rows to updateView on the UI thread, which fills the adapter
 * and toggles the empty view. The page closes itself when a local KEY_FINISH_WISH_SHARE_ACTIVITY
 * broadcast arrives; the receiver is registered in init and removed in onDestroy.
 */
package com.bradalor.birth.wish.chose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.R;
import com.bradalor.birth.wish.ChoseWishViewActivity_;
import com.bradalor.birth.adapter.sort.SortWishContentListAdapter;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.WishContent;
import com.ralrero.birth.proto.PageName;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.xutils.ex.DbException;

@EActivity(R.layout.layout_user_wish_list)
public class ChoseWishContentListActivity extends BaseActionBarActivity {
    @ViewById(R.id.vList)
    public ListView mListView;

    @ViewById(R.id.layEmpty)
    public View emptyView;

    @ViewById
    public View gotoWishRiver;

    /**
     * Created in init, so it is null until the views are bound; updateView and showEmptyView check
     * for that.
     */
    SortWishContentListAdapter mAdapter;

    @Override
    protected PageName getPageName() {
        return PageName.CHOOSE_WISH_TAG;
    }

    /** 收到结束广播时关闭页面 */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @AfterViews
    void init() {
        getSupportActionBar().setTitle(R.string.placement_wish);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_default_close);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's current contents, which updateView
                // replaces after each reload.
                WishContent tag = mAdapter.getItem(position);
                ChoseWishViewActivity_.intent(ChoseWishContentListActivity.this).wishContent(tag)
                        .start();
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_FINISH_WISH_SHARE_ACTIVITY"));
        gotoWishRiver.setVisibility(View.GONE);
        // Starts with null contents; the list stays empty until the result of reloadData arrives.
        mAdapter = new SortWishContentListAdapter(this, null, false);
        mListView.setAdapter(mAdapter);
        reloadData();
    }

    @Background
    void reloadData() {
        try {
            // Runs on a background thread; a DbException is turned into an empty list, so the
            // empty view still appears.
            List<WishContent> tags = AppApplication_.getInstance().getDataBase()
                    .selector(WishContent.class).orderBy("row_index", true).findAll();
            updateView(tags);
        } catch (DbException e) {
            updateView(null);

        }
    }

    @UiThread
    void updateView(List<WishContent> data) {
        // A null list, as from the DbException path, becomes an empty one so the adapter never
        // receives null.
        if (data == null) {
            data = new ArrayList<WishContent>();
        }
        if (mAdapter != null) {
            mAdapter.setContents(data);
            mAdapter.notifyDataSetChanged();
        }
        // Called after the adapter is refreshed so that getCount reflects the new rows.
        showEmptyView();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    void showEmptyView() {
        boolean showEmpty = true;
        // The empty view shows when there is no adapter or it has zero rows, for example after a
        // failed query.
        if (mAdapter != null && mAdapter.getCount() != 0) {
            showEmpty = false;
        }
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }

}
