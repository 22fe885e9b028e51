/*
 * Lists the user's wish lists from the local database in swipeable rows. Loading is driven by
 * needAutoReloadData, which starts true and is set again by a local broadcast. When it is set,
 * onResume reloads from the database on a background thread and updateView applies the rows on the
 * UI thread; otherwise onResume only refreshes the adapter. Tapping a row views the list,
 * long-pressing opens the sort screen, and the action-bar text starts creation. Deletes arrive
 * through the adapter callback and update both the list and the database.
 */
package com.bradalor.birth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradalor.birth.adapter.SwipeWishContentListAdapter;
import com.bradalor.birth.adapter.SwipeWishContentListAdapter.ICellTouchCallBack;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.WIshDBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.wish.CreateWishContentActivity_;
import com.bradalor.birth.wish.SortWishContentActivity_;
import com.bradalor.birth.wish.WishViewActivity_;
import com.daimajia.swipe.util.Attributes;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wish_content_list)
public class WishContentListActivity extends BaseActionBarActivity implements
		View.OnClickListener, ICellTouchCallBack {

	@ViewById(R.id.cptr_list_view)
	public ListView mListView;
	@ViewById(R.id.emptyView)
	public View emptyView;

	SwipeWishContentListAdapter mAdapter;

	/**
	 * Only flags a reload instead of reloading, so changes made while another screen is in front
	 * are picked up at the next onResume.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			needAutoReloadData = true;

		}
	};
	/**
	 * Starts true so the first onResume performs the initial load.
	 */
	boolean needAutoReloadData = true;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mAdapter != null && mAdapter.getOpenLayouts().size() > 0) {
		}
		return super.dispatchTouchEvent(ev);
	}

	@AfterViews
	void init() {

		getSupportActionBar().setTitle(R.string.wish_content_list_title);
		mListView.setClipToPadding(false);
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A long press on any row opens the sort screen. Returning true consumes it, so no
				// click follows.
				SortWishContentActivity_.intent(WishContentListActivity.this)
						.start();
				return true;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				mAdapter.closeAllItems();
				WishContent wishContent = mAdapter.getItem(position);
				if (wishContent != null) {
					WishViewActivity_.intent(WishContentListActivity.this)
							.wishContent(wishContent).start();
				}
			}
		});

		// Registered here and unregistered in onDestroy, which ties the receiver to this
		// activity's lifetime.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mMessageReceiver, new IntentFilter("KEY_WISH_LIST_CHANGED"));
		mAdapter = new SwipeWishContentListAdapter(this, null);

		mAdapter.setMode(Attributes.Mode.Single);
		mAdapter.setListener(this);
		mListView.setAdapter(mAdapter);

	}

	@Click(R.id.myWish)
	void onWishRivreClick() {
		int count = WIshDBManager.getWishsCount();
		// hasWish is true when the database holds at least one wish; a count of 0 passes false.
		WishRivreActivity_.intent(this).hasWish(count > 0).start();

		MobclickAgent.onEvent(this, "view_global_wishes"); // 查看卡友的心愿
	}

	@Override
	public void onClick(View v) {

		CreateWishContentActivity_.intent(this).start();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		TextView tv = new TextView(this);
		tv.setText(getString(R.string.btn_add_title) + "  ");
		tv.setTextColor(getResources().getColor(R.color.theme_text_color));
		// Taps on the action view reach onClick through this listener, which opens the create
		// screen.
		tv.setOnClickListener(this);
		tv.setPadding(20, 10, getResources()
				.getDimensionPixelSize(R.dimen.padding), 10);
		tv.setTypeface(null, Typeface.NORMAL);
		tv.setTextSize(18.0f);
		tv.setTextColor(getResources().getColor(R.color.theme_text_color));
		MenuItem item = menu.add(Menu.NONE, 100, 1, R.string.add_new);
		item.setActionView(tv).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onUpdateItem(WishContent item, View view) {
	}

	@Override
	public void onDeleteItem(final WishContent item, final int position) {
		// Removes the row from the adapter first so the list updates at once. It then deletes the
		// list and every wish whose parent id matches it from the database.
		mAdapter.closeAllItems();
		mAdapter.removeItemAt(position);
		mAdapter.notifyDataSetChanged();

		WIshDBManager.deleteWishContentItem(item);
		WIshDBManager.deleteWishItemByParentID(item.getId());

		showEmptyView();
		MobclickAgent.onEvent(this, "delete_wishlist"); // 删除自己的心愿单
	}

	@Override
	public void onResume() {
		super.onResume();

		if (needAutoReloadData) {
			reloadData();
			needAutoReloadData = false;
		} else {
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}

	}

	@UiThread
	void updateView(List<WishContent> result) {
		if (result == null) {
			result = new ArrayList<WishContent>();
		}
		if (result != null && mAdapter != null) {

			mAdapter.setContents(result);
			mAdapter.notifyDataSetChanged();
			mListView.setSelection(0);
		}
		showEmptyView();
	}

	@Background
	void reloadData() {

		try {
			List<WishContent> result = new DbUtils(AppApplication_.getInstance().getDataBase())
					.findAll(Selector.from(WishContent.class).orderBy("row_index", true));
			updateView(result);
		} catch (DbException e) {
		}

	}

	/**
	 * With no adapter yet, or with zero rows, the empty view is shown; any row hides it.
	 */
	void showEmptyView() {
		boolean showEmpty = true;
		if (mAdapter != null) {
			if (mAdapter.getCount() == 0) {
				showEmpty = true;
			} else {
				showEmpty = false;
			}
		}
		emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void onTouchItem(int position) {
		WishContent wishContent = mAdapter.getItem(position);
		if (wishContent != null) {
			WishViewActivity_.intent(WishContentListActivity.this)
					.wishContent(wishContent).start();
		}

	}

}
