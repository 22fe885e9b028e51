/*
 * Shows the wishes belonging to one wish list: a header with the list name and count, a swipeable
 * list of items, and an empty view when there are none. `init` wires the list clicks, the swipe
 * adapter and a local broadcast receiver, then loads items from the local database. `reloadData`
 * feeds `updateView`, which refreshes the adapter, header, empty view and first-run tip. Swipe
 * callbacks delete or toggle completion of an item, write the change to the database and, for
 * completion, send it to the server. A wish-changed broadcast only sets `needAutoReloadData`, so
 * the reload waits until the next `onResume`.
 */
package com.bradalor.birth.wish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.FadingActionBarActivity;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.SwipeWishListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.manager.NetWorkManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.SmartBarUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.utils.ViewDecorator;
import com.daimajia.swipe.util.Attributes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class WishViewActivity extends FadingActionBarActivity
        implements SwipeWishListAdapter.ICellTouchCallBack {

    /**
     * Created in `init` with no contents; `updateView` fills it and the delete callback removes
     * rows from it.
     */
    SwipeWishListAdapter mAdapter;

    @Override
    protected ListView getListView() {
        return mListView;
    }

    public View headerView;

    public TextView wishName;

    public TextView wishCount;

    public ListView mListView;

    public View emptyView;

    public TextView tvAddWish;

    public WishContent wishContent;

    MyPref_ mPref;

    /**
     * Needs `wishContent` and the view fields set beforehand, since it reads the list name and
     * binds listeners to `mListView` and `tvAddWish`.
     */
    void init() {

        setRefId(wishContent.getName() + "");
        SmartBarUtils.hide(this, getWindow(), 96);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.wish_back_black);

        setupViews();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_WISH_CHANGED"));

        // Clicks are handled in list coordinates, so header rows come before adapter rows.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mAdapter.closeAllItems();
            // Position 0 is taken as the header row and opens editing of the list itself rather
            // than of a wish.
            if (position == 0) {
                EditWishContentActivity_.intent(WishViewActivity.this).wishContent(wishContent).start();
                return;
            }
            // Converts the list position to an adapter index, e.g. with one header view position 3
            // becomes item 2.
            int ind = position - mListView.getHeaderViewsCount();
            final WishItem wishItem = mAdapter.getItem(ind);

            if (wishItem == null) {
                return;
            }
            // completed wishes are not editable
            if (wishItem.getItemState() == 1) {
                return;
            }
            CreateWishActivity_.intent(WishViewActivity.this).wishContent(wishContent).wishItem(wishItem).start();
        });
        // Any long press, header included, opens the sort screen for the whole list.
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            SortWishViewActivity_.intent(WishViewActivity.this).wishContent(wishContent).start();
            return true;
        });

        mAdapter = new SwipeWishListAdapter(this, null);
        mListView.setAdapter(mAdapter);

        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        mAdapter.setListener(this);

        ViewDecorator.strokeRoundWithInt(0xfff5f5f5).strokeWidthDp(1f).radiusDp(18f).into(tvAddWish);

        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needAutoReloadData) {
            reloadData();
            needAutoReloadData = false;
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in `init` so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Loads this list's items by matching `parentId` to the list id and sorting on `row_index` in
     * descending order, then hands them to `updateView`.
     */
    public void reloadData() {
        try {
            List<WishItem> wishItemArr = AppApplication_.getInstance().getDataBase().selector(WishItem.class).where("parentId", "=", wishContent.id + "").orderBy("row_index", true).findAll();
            updateView(wishItemArr);
        } catch (DbException e) {

        }
    }

    /**
     * Rebuilds everything from a fresh item list; a null result is treated as an empty list so the
     * count becomes 0 and the empty view shows.
     */
    void updateView(List<WishItem> wishItemArr) {
        if (wishItemArr == null) {
            wishItemArr = new ArrayList<WishItem>();
        }
        if (wishItemArr != null) {
            mAdapter.setContents(wishItemArr);
            // The stored count is taken from the loaded rows, so the header always matches what
            // the list shows.
            wishContent.setWishCount(wishItemArr.size());
            mAdapter.notifyDataSetChanged();
            // Posted so the scroll to the top runs after the list has laid out the new rows.
            mListView.post(() -> {
                mListView.setSelectionAfterHeaderView();
                mListView.setSelection(0);
            });

            showUserNoticeView();
        }
        updateHeaderView();
        showEmptyView();
    }

    void updateHeaderView() {

        if (wishContent != null) {
            wishName.setText(wishContent.getName());
            // Shows the count between dashes, e.g. a count of 3 gives "- 3个心愿 -".
            wishCount.setText(String.format("- %s个心愿 -", String.valueOf(wishContent.getWishCount())));
        }

    }


    /**
     * Shows the swipe-to-delete and long-press-to-sort tip once, only after at least one wish
     * exists; the preference defaults to true and is set to false as soon as the dialog is shown.
     */
    void showUserNoticeView() {
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        if (mPref.firstAddWish().getOr(true)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("新手提示")
                    .setMessage("横滑删除，长按排序")
                    .setPositiveButton("我知道了", null);

            builder.show();
            mPref.edit().firstAddWish().put(false).apply();
        }
    }

    void showEmptyView() {

        boolean hasContents = true;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            hasContents = false;
        }
        emptyView.setVisibility(!hasContents ? View.VISIBLE : View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wish_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    void onShareWishClick() {
        ChoseWishViewActivity_.intent(this).wishContent(wishContent).isSingleChose(false).start();
    }

    void onAddWishMenuClick() {
        CreateWishActivity_.intent(this).wishContent(wishContent).start();

        TrackingUtil.trackClick(getPageName(), "me_wishlist_detail_add_wish_click", "", null, "", "", "", "", wishContent.getName(), tvAddWish.getText().toString(), null);
    }

    /**
     * Set by `mMessageReceiver` and consumed in `onResume`, which reloads data and resets it.
     */
    boolean needAutoReloadData = false;
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new list name in the broadcast is applied to `wishContent` immediately; the header
            // shows it after the reload in `onResume`.
            if (intent.hasExtra("wishname") && wishContent != null) {
                wishContent.setName(intent.getExtras().getString("wishname"));
            }
            needAutoReloadData = true;
        }
    };

    @Override
    public void onDeleteItem(WishItem wishItem, int position) {
        mAdapter.closeAllItems();
        mAdapter.removeItemAt(position);
        mAdapter.notifyDataSetChanged();

        wishContent.setWishCount(wishContent.getWishCount() - 1);
        DBManager.deleteWishItem(wishItem.id);
        DBManager.updateWishContentItem(wishContent);

        // Tells other screens listening for list changes that this list's contents changed.
        Intent intent = new Intent("KEY_WISH_LIST_CHANGED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        showEmptyView();
        updateHeaderView();

        MobclickAgent.onEvent(this, "delete_wish");
    }

    @Override
    public void onUpdateItem(WishItem wishItem, View view) {
        if (!NetWorkManager.isNetworkValid(this)) {
            ToastUtil.show(WishViewActivity.this, R.string.network_error);
            return;
        }

        boolean isCompleted = wishItem.getItemState() == 1;
        if (!isCompleted) {
            wishItem.setCompleted_at(System.currentTimeMillis());
            MobclickAgent.onEvent(this, "complete_wish");
        } else {
            // Reopening clears the completion time to 0, which `updateWishToRiver` turns into an
            // empty date string.
            wishItem.setCompleted_at(0);
        }
        wishItem.setItemState(isCompleted ? 0 : 1);
        // The user's current age is recorded on every toggle, including when a wish is reopened.
        wishItem.setCompleted_at_age(mPref.userAge().get());
        wishItem.setUpdated_at(System.currentTimeMillis());

        try {
            AppApplication_.getInstance().getDataBase().update(wishItem);
            updateWishToRiver(wishItem.getServer_id(), wishItem.getCompleted_at());
        } catch (DbException e) {
            e.printStackTrace();
            // The in-memory item was already changed above, so a failed write reloads from the
            // database to show the stored values again.
            reloadData();
        }
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Sends the completion date of a wish to the server as "yyyy-MM-dd", or an empty string when
     * `completedAt` is 0.
     */
    public void updateWishToRiver(long id, long completedAt) {

        if (!NetWorkManager.isNetworkValid(this)) {
            ToastUtil.show(WishViewActivity.this, R.string.network_error);
            return;
        }

        // Items without a positive server id are only stored locally and are not sent.
        if (id <= 0) return;

        String completedAtStr = "";
        if (completedAt > 0) {
            completedAtStr = DateUtils.dateToString(completedAt, "yyyy-MM-dd");
        }

        AppClientManager.addToRequestQueue(AppClientManager.updateWish(id, completedAtStr,
                response -> {
                }, error -> {
                }));

    }

    @Override
    protected int getStateBarColor() {
        return 0xFF292D35;
    }

    @Override
    protected boolean getStateBarIconDark() {
        return false;
    }

    @Override
    protected View getHeaderView() {
        return headerView;
    }

    @Override
    protected PageName getPageName() {
        return PageName.ME_WISHLIST_DETAIL;
    }
}
