/*
 * Screen that lists every stored WishContent, ordered by row_index from highest to lowest, in a
 * SortWishContentListAdapter. Tapping a row opens ChoseWishViewActivity with that item. init runs
 * once the views are bound: it sets up the action bar, the click listener and a local broadcast
 * receiver, then calls reloadData. reloadData queries off the UI thread and hands the result to
 * updateView on the UI thread. The receiver closes the screen on a KEY_FINISH_WISH_SHARE_ACTIVITY
 * broadcast and is unregistered in onDestroy.
 */
package com.bradalor.birth.wish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.sort.SortWishContentListAdapter;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.WishContent;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_chose_wish_content)
public class ChoseWishContentListActivity extends BaseActionBarActivity {

	@ViewById(R.id.gotoWishRiver)
	public View gotoWishRiver;

	@ViewById(R.id.listView)
	public ListView mListView;
	@ViewById(R.id.emptyView)
	public View emptyView;

	/**
	 * Created in init. updateView and showEmptyView both check it for null before using it.
	 */
	SortWishContentListAdapter mAdapter;

	@AfterViews
	void init() {
		getSupportActionBar().setTitle(R.string.title_activity_chose_wish_content);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long viewid) {
				WishContent item = mAdapter.getItem(position);
				ChoseWishViewActivity_.intent(ChoseWishContentListActivity.this).wishContent(item).start();
			}
		});
		// 注册
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter("KEY_FINISH_WISH_SHARE_ACTIVITY"));

		// The gotoWishRiver view from the layout is always hidden on this screen.
		gotoWishRiver.setVisibility(View.GONE);

		// The adapter starts with no contents. The list stays blank until reloadData's result
		// reaches updateView.
		mAdapter = new SortWishContentListAdapter(this, null, false);
		mListView.setAdapter(mAdapter);
		reloadData();
	}

	/**
	 * Finishes this activity on every broadcast it receives. It is registered only for the
	 * KEY_FINISH_WISH_SHARE_ACTIVITY action.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ChoseWishContentListActivity.this.finish();
		}
	};

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * Runs off the UI thread. Loads every WishContent with row_index in descending order. On
	 * DbException an empty result is posted, so the empty view appears.
	 */
	@Background
	void reloadData() {
		try {
			List<WishContent> items = new DbUtils(AppApplication_.getInstance().getDataBase())
					.findAll(Selector.from(WishContent.class).orderBy("row_index", true));
			updateView(items);
		} catch (DbException e) {
			updateView(null);
		}
	}

	void showEmptyView() {
		// The empty view shows when the adapter is missing or holds zero items, for example after
		// a failed query posted an empty list.
		boolean hasItems = (mAdapter != null && mAdapter.getCount() != 0);
		emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
	}

	@UiThread
	void updateView(List<WishContent> items) {
		// A null list from reloadData's error path becomes an empty one, so setContents always
		// receives a list.
		if (items == null) {
			items = new ArrayList<WishContent>();
		}
		if (mAdapter != null) {
			mAdapter.setContents(items);
			mAdapter.notifyDataSetChanged();
		}
		showEmptyView();
	}
}
