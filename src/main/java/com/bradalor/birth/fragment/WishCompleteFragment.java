/*
 * Shows the user's completed wishes in a paged list filtered by "completed=true". loadData fetches
 * one page, replaces the adapter contents on page 1 or appends later pages, advances currentPage
 * and toggles the empty view. It also fires a request for the liked IDs among that page's wishes.
 * A broadcast wish is added at the top only when it has a completed age, and the list then scrolls
 * up to it. A like-list failure shows a toast, while a page failure only ends the loading state.
 */
package com.bradalor.birth.fragment;

import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.WishRiverListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.model.wish.WishRiverObject;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WishCompleteFragment extends BaseRiverListFragment {

    private WishRiverListAdapter mAdapter;

    void init() {
        mAdapter = new WishRiverListAdapter(getActivity(), null, -1);
        getListView().setAdapter(mAdapter);
        baseRequestUrl = "completed=true";
        firstLoad();
    }

    @Override
    public boolean enableInsertItem(String completedAtAge) {
        // Rejects a wish whose completed age StringUtils.isReallyEmpty reports as empty, so only
        // completed wishes join this list.
        return !StringUtils.isReallyEmpty(completedAtAge);
    }

    @Override
    public boolean isNeedAddAdvert() {
        return false;
    }

    @Override
    public void handleBroadInfo(WishObject wishObject) {
        if (wishObject != null && enableInsertItem(wishObject.getCompleted_at_age())) {
            if (mAdapter != null) {
                // Index 0 shows the new wish first, with no refetch.
                mAdapter.addItem(0, wishObject);
                mAdapter.notifyDataSetChanged();
                // Posting defers the scroll until the list has processed the data change, so it
                // lands on the newly inserted first row.
                getListView().post(() -> getListView().setSelectionAfterHeaderView());
            }
        }
    }

    private void loadUserLikeList(List<Long> wishIDS){
        // A null or empty ID list sends no request.
        if(wishIDS == null || wishIDS.size() == 0)
            return;
        AppClientManager.addToRequestQueue(AppClientManager.getUserLikeList(wishIDS, s -> {
            // The body is parsed as a flat bracketed list, e.g. "[7,9]" gives ["7","9"]. An empty
            // "[]" gives a list with one "".
            s = s.replace("[", "");
            s = s.replace("]", "");
            List<String> array = Arrays.asList(s.split(","));
            ArrayList<String> list = new ArrayList(array);
            mAdapter.replaceUserListIds(list);
        }, volleyError -> ToastUtil.show(AppApplication_.getInstance(), R.string.network_error)), "ddd");

    }

    @Override
    public void loadData() {
        ObjectRequest<WishRiverObject> request = AppClientManager.getWishesObject(getRequestUrl(), currentPage,
                response -> {
                    // A response that arrives after the fragment is detached is discarded.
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
                    // Exactly 50 items counts as a full page, so more may exist; any shorter page
                    // ends paging.
                    hasMoreData = (response.getWishes() != null && response.getWishes().size() == 50);
                    loadDataComplete(hasMoreData);
                    // Page 1 replaces the list, and later pages append.
                    if (currentPage <= 1) {
                        mAdapter.setContents(response.getWishes());
                    } else {
                        mAdapter.addAll(response.getWishes());
                    }
                    // Advances only on success, so a failed page is requested again by the next
                    // loadMore.
                    currentPage++;
                    mAdapter.notifyDataSetChanged();
                    afterLoadData();
                }, new ObjectRequest.RequestErrorListener<WishRiverObject>() {
            @Override
            public void onRequestError(VolleyError error, boolean isHandleError) {
                // No toast here; a failed first page just shows the empty view through
                // afterLoadData.
                loadDataComplete(false);
                afterLoadData();
            }
        });
        // The tag carries the page number, e.g. page 3 gives "getWishsRequestwish, 3".
        AppClientManager.addToRequestQueue(request, "getWishsRequestwish, " + currentPage);
    }

    @Override
    public void loadMore() {
        // Ignored while a refresh is running.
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
        // Resetting to page 1 makes the response replace the list.
        currentPage = 1;
        hasMoreData = false;
        loadData();
    }

    @Override
    public void afterLoadData() {
        boolean hasData = false;
        // The empty view shows when the adapter is missing or holds no rows.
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
