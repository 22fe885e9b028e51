/*
 * Shows the user's own wishes in a paged list. init() installs a WishRiverListAdapter, sets the
 * "my=true" filter and starts the first load. loadData fetches one page, replaces the adapter
 * contents on page 1 or appends on later pages, advances currentPage and then toggles the empty
 * view. For each page that has wishes, a second request asks which of those wish IDs the user has
 * liked and hands the result to the adapter. Broadcast wishes are pushed onto the top of the list
 * without a reload.
 */
package com.bradalor.birth.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.WishRiverListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.model.wish.WishRiverObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyWishFragment extends BaseRiverListFragment {

    WishRiverListAdapter mAdapter;

    void init() {
        mAdapter = new WishRiverListAdapter(getActivity(), null, 2);
        getListView().setAdapter(mAdapter);
        baseRequestUrl = "my=true";
        firstLoad();
    }

    @Override
    public boolean enableInsertItem(String completedAtAge) {
        // Accepts every wish, so handleBroadInfo inserts any non-null broadcast whatever its
        // completed age.
        return true;
    }

    @Override
    public void handleBroadInfo(WishObject wishObject) {
        if (wishObject != null && enableInsertItem(wishObject.getCompleted_at_age())) {
            if (mAdapter != null) {
                // Index 0 puts the new wish first, and nothing is refetched from the server.
                mAdapter.addItem(0, wishObject);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void needReloadListView() {
        loadRefresh();
    }

    @Override
    public boolean isNeedAddAdvert() {
        return false;
    }

    private void loadUserLikeList(List<Long> wishIDS){
        // A null or empty ID list sends no request.
        if(wishIDS == null || wishIDS.size() == 0)
            return;
        AppClientManager.addToRequestQueue(AppClientManager.getUserLikeList(wishIDS, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The body is read as a flat bracketed list: brackets are stripped and the rest is
                // split on commas, e.g. "[12,34]" becomes "12,34" and then ["12","34"]. An empty
                // "[]" gives a one-element list holding "".
                s = s.replace("[", "");
                s = s.replace("]", "");
                List<String> array = Arrays.asList(s.split(","));
                // Copied into an ArrayList because Arrays.asList returns a fixed-size view of the
                // array.
                ArrayList<String> list = new ArrayList(array);
                mAdapter.replaceUserListIds(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));

    }

    @Override
    public void loadData() {
        ObjectRequest<WishRiverObject> request = AppClientManager.getWishesObject(getRequestUrl(), currentPage,
                new Response.Listener<WishRiverObject>() {
                    @Override
                    public void onResponse(WishRiverObject response) {
                        // A response that arrives after the fragment is detached is dropped, so
                        // nothing is applied to it.
                        if (!isAdded())
                            return;
                        //获取心愿池数组的wishid
                        if(response.getWishes() != null){
                            List<WishObject> objects = response.getWishes();
                            ArrayList<Long> wishids = new ArrayList<Long>();
                            for(WishObject wishObject : objects){
                                wishids.add(wishObject.getWishID());
                            }
                            loadUserLikeList(wishids);
                        }

                        // Page 1, from the first load or a refresh, replaces the list; any later
                        // page is appended.
                        if (currentPage <= 1) {
                            mAdapter.setContents(response.getWishes());
                        } else {
                            mAdapter.addAll(response.getWishes());
                        }
                        // Only a full page of 50 counts as "may have more": 50 items gives true
                        // and 37 gives false. If the last page holds exactly 50, one more request
                        // is made and comes back short.
                        hasMoreData = (response.getWishes() != null && response.getWishes().size() == 50);
                        loadDataComplete(hasMoreData);
                        // currentPage advances only on success, so after a failure the next
                        // loadMore asks for the same page again.
                        currentPage++;
                        mAdapter.notifyDataSetChanged();
                        afterLoadData();
                    }
                }, new ObjectRequest.RequestErrorListener<WishRiverObject>() {
            @Override
            public void onRequestError(VolleyError error, boolean isHandleError) {
                loadDataComplete(false);
                afterLoadData();
                // Toasts only for errors the request layer did not handle itself, and only past
                // page 1. A first-page failure just shows the empty view through afterLoadData.
                if (!isHandleError)
                    if (currentPage > 1 && isAdded()) {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT)
                                .show();
                    }
            }
        });
        AppClientManager.addToRequestQueue(request, "get_my_wish");
    }

    @Override
    public void loadMore() {
        // Skipped while a refresh is running, so two page requests do not race.
        if (isRefreshing()) {
            return;
        }
        loadData();
    }

    @Override
    public void loadRefresh() {
        if (isRefreshing()) {
            return;
        }
        // Going back to page 1 makes the coming response replace the adapter contents instead of
        // appending.
        currentPage = 1;
        hasMoreData = false;
        loadData();
    }

    @Override
    public void afterLoadData() {
        boolean hasData = false;
        // The empty view is shown when the adapter is missing or has no rows.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            hasData = true;
        }
        if (hasData) {
            hidenEmptyView();
        } else {
            showEmptyView();
        }
    }


}
