/*
 * Shows recommended tags in one list view. init sets the title, wires the adapter and click
 * handling, and then getdata requests the featured-tags object over the network. The success
 * callback hands that object to fillData, which flattens it into rows with a header entry before
 * each section. Both callbacks hide the loading view. Clicking a non-header row opens that tag's
 * wish screen and logs an analytics event.
 */
package com.bradalor.birth;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.adapter.HotTagListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.wish.TagFeaturedObject;
import com.bradalor.birth.model.TagObject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hot_tags)
public class HotTagsActivity extends BaseActionBarActivity {
	@ViewById(R.id.loadingView)
	public View loadingView;
	@ViewById(R.id.cptr_list_view)
	public ListView mListView;
	HotTagListAdapter mAdapter;

	/**
	 * Both callbacks hide the loading view, so it does not stay up after a reply. On error the
	 * adapter keeps whatever it held, which is nothing on the first load.
	 */
	private void getdata() {
		AppClientManager.addToRequestQueue(AppClientManager
				.getTagFeaturedObject(new Response.Listener<TagFeaturedObject>() {
					@Override
					public void onResponse(TagFeaturedObject response) {

						fillData(response);
						loadingView.setVisibility(View.GONE);

					}
				}, new ObjectRequest.RequestErrorListener<TagFeaturedObject>() {
					@Override
					public void onRequestError(VolleyError error,
							boolean isCachedData) {
						loadingView.setVisibility(View.GONE);
					}
				}));
	}

	/**
	 * With 2 featured and 3 hot tags the rows are header, 2 featured, header, 3 hot. That makes 7
	 * rows, with headers at positions 0 and 3.
	 */
	protected void fillData(TagFeaturedObject response) {
		List<TagObject> nlist = new ArrayList<TagObject>();
		TagObject featuredHeader = new TagObject();
		featuredHeader.isHeader = true;
		featuredHeader.setName("本周推荐心愿单");
		nlist.add(featuredHeader);
		nlist.addAll(response.getFeaturedList());
		TagObject hotHeader = new TagObject();
		hotHeader.isHeader = true;
		hotHeader.setName("新鲜出炉心愿单");
		nlist.add(hotHeader);
		nlist.addAll(response.getHotList());
		mAdapter.setContents(nlist);
		mAdapter.notifyDataSetChanged();

	}

	@AfterViews
	void init() {
		getSupportActionBar().setTitle("推荐心愿单");
		// getdata runs last in init, so the adapter that the response fills already exists.
		mAdapter = new HotTagListAdapter(this, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TagObject item = mAdapter.getItem(position);
				// Header rows are plain TagObjects marked isHeader, so they are skipped here and
				// open nothing.
				if (item != null && !item.isHeader) {

					WishTagRivreActivity_.intent(HotTagsActivity.this)
							.wishTag(item.getName()).start();

					MobclickAgent.onEvent(HotTagsActivity.this, "click_hot_tag"); 
				}
			}
		});

		MobclickAgent.onEvent(this, "click_hot_wishlist"); 
		getdata();
	}
}
