package com.bradalor.birth.fragment;

import com.android.volley.Request;
import com.android.volley.Response;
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

/**
 * Lists the wishes of one tag in pages of up to 50. The host sets baseRequestUrl (the tag query)
 * before the fragment is attached.
 */
public class WishTagFragment extends BaseRiverListFragment {
    WishRiverListAdapter mAdapter;

    void init() {
        mAdapter = new WishRiverListAdapter(getActivity(),null,WishRiverListAdapter.REF_ID_TAG_WISHES);
        getListView().setAdapter(mAdapter);
        firstLoad();
    }

    private void loadUserLikeList(List<Long> likeds) {
        if(likeds == null || likeds.size() == 0)
            return;
        Request<?> request = AppClientManager.getUserLikeList(likeds, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response is a bracketed comma list, so "[3,7]" becomes ["3","7"]. "[]" gives
                // a list holding one empty string.
                String result = s.replace("[","").replace("]","");
                ArrayList<String> likedIds = new ArrayList<String>(Arrays.asList(result.split(",")));
                mAdapter.replaceUserListIds(likedIds);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(AppApplication_.getInstance(),R.string.network_error);
            }
        });
        AppClientManager.addToRequestQueue(request,"ddd");
    }

    @Override
    public void loadData() {
        Request<?> request = AppClientManager.getWishesObject(getRequestUrl(),currentPage, new com.android.volley.Response.Listener<WishRiverObject>() {
            @Override
            public void onResponse(WishRiverObject river) {
                // Responses that arrive after the fragment is detached are dropped.
                if(!isAdded())
                    return;
                if(river.getWishes() != null) {
                    ArrayList<Long> likeds = new ArrayList<>();
                    for(WishObject wishObject : river.getWishes()) {
                        likeds.add(wishObject.getWishID());
                    }
                    loadUserLikeList(likeds);
                }
                // Only a full page of exactly 50 means more may follow. 49 or null ends paging.
                hasMoreData = river.getWishes() == null ? false : river.getWishes().size() == 50;
                loadDataComplete(hasMoreData);
                // Page 1 replaces the contents and later pages append. currentPage advances only
                // on success, so a failed page is requested again.
                if(currentPage <= 1)
                    mAdapter.setContents(river.getWishes());
                else
                    mAdapter.addAll(river.getWishes());
                currentPage++;
                mAdapter.notifyDataSetChanged();
                afterLoadData();
            }
        },new ObjectRequest.RequestErrorListener<WishRiverObject>() {
            @Override
            public void onRequestError(VolleyError error, boolean fromCache) {
                loadDataComplete(false);
                afterLoadData();
            }
        });
        AppClientManager.addToRequestQueue(request,"getWishsRequest" + "wish, " + currentPage);
    }
    @Override
    public void loadMore() {
        // Nothing is requested while a refresh is in progress.
        if(isRefreshing())
            return;
        loadData();
    }

    @Override
    public void loadRefresh() {
        if(isRefreshing())
            return;
        // Going back to page 1 makes the response replace the list instead of appending to it.
        currentPage = 1;
        hasMoreData = false;
        loadData();
    }

    @Override
    public void afterLoadData() {
        // The empty view shows when there is no adapter or it has no rows.
        boolean hasData = mAdapter != null && mAdapter.getCount() > 0;
        if(hasData) {
            hidenEmptyView();
        } else {
            showEmptyView();
        }
    }
}
