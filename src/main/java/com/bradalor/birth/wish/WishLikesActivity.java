package com.bradalor.birth.wish;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.WishLikeListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectArrayRequest;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.wish.LikeObject;
import com.ralrero.birth.proto.PageName;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The blessings others sent to the user's wishes (likes.json?my=true), page by page: the next page
 * is asked for when the list is scrolled to its end, until a page comes back empty.
 */
@EActivity(R.layout.activity_wish_likes)
public class WishLikesActivity extends BaseActionBarActivity {
	@ViewById(R.id.loadingView)
	public View loadingView;
	@ViewById(R.id.cptr_list_view)
	public ListView mListView;
	WishLikeListAdapter mAdapter;

	int currentPage = 1;
	boolean hasMoreData = true;
	boolean loading = false;

	@Override
	protected PageName getPageName() {
		return PageName.WISH_LIKES;
	}

	@AfterViews
	void init() {
		getSupportActionBar().setTitle("收到的祝福");
		mAdapter = new WishLikeListAdapter(this, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadData();
				}
			}
		});
		loadData();
	}

	void loadData() {
		if (loading || !hasMoreData)
			return;
		loading = true;
		AppClientManager.addToRequestQueue(AppClientManager.getLikeList(currentPage,
				new ObjectArrayRequest.ObjectArrayListener<LikeObject>() {
					@Override
					public void onResponse(List<LikeObject> objects) {
						loading = false;
						loadingView.setVisibility(View.GONE);
						hasMoreData = objects != null && !objects.isEmpty();
						if (!hasMoreData)
							return;
						// Page 1 replaces the list, later pages append to it.
						if (currentPage <= 1)
							mAdapter.setContents(objects);
						else
							mAdapter.addAll(objects);
						currentPage++;
						mAdapter.notifyDataSetChanged();
					}
				}, new ObjectArrayRequest.RequestErrorListener<LikeObject>() {
					@Override
					public void onRequestError(VolleyError error, boolean fromCache) {
						loading = false;
						loadingView.setVisibility(View.GONE);
					}
				}));
	}
}
