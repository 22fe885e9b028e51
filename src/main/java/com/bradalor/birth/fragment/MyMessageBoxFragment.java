package com.bradalor.birth.fragment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.GlobalWishShowTopicDataAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.manager.NetWorkManager;
import com.bradalor.birth.model.wish.TopicObject;
import com.bradalor.birth.model.wish.WishDetailObject;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.utils.ViewDecorator;
import com.bradalor.birth.view.BadgeView;
import com.bradalor.birth.wish.WishLikesActivity_;
import com.bradalor.birth.wish.river.GlobalWishShowActivity_;
import com.bradalor.birth.WishRivreActivity_;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import io.belvinor.android.sdk.ktx.content.DimensionsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Message box list. One tappable likes header sits above topics loaded in pages of 50.
 */
public class MyMessageBoxFragment extends
		BaseRiverListFragment implements AdapterView.OnItemClickListener {

	GlobalWishShowTopicDataAdapter mAdapter;
	
	MyPref_ mPref;
	private TopicObject currentSelectObject;
	private long unReadCpunt;

	private boolean isFirstLoad = true;
	
	WishRivreActivity_ parentActivity;
	
	private View headerView;
	private BadgeView mBadgeView;
	
	void init() {
		// Order matters here: the header is added before setAdapter, and both broadcast filters go
		// to the same receiver.
		mandatoryHidenEmptyView();
		parentActivity = (WishRivreActivity_)getActivity();
		headerView = getActivity().getLayoutInflater().inflate(R.layout.act_message_header, null);
		mBadgeView = (BadgeView)headerView.findViewById(R.id.badgeView); 
		// Divider height is given in dp and converted against the header's display metrics, e.g. 5
		// dp.
		getListView().setDividerHeight(DimensionsKt.dip(headerView, 5.0F));
		getListView().addHeaderView(headerView);
		registerForContextMenu(this.getListView());
		headerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Clears the badge locally before opening the likes screen, with no request to the
				// server.
				mBadgeView.setVisibility(View.GONE);
				mBadgeView.setText("0");
				WishLikesActivity_.intent(getActivity()).start();
			}
		});
		mAdapter = new GlobalWishShowTopicDataAdapter(this.getActivity(), null);
		this.getListView().setAdapter(mAdapter);
		this.getListView().setOnItemClickListener(this);
		
		firstLoad();
		
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.mMessageReceiver, new IntentFilter("KEY_REFRESH_MESSAGE_BOX"));
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.mMessageReceiver, new IntentFilter("KEY_REFRESH_MESSAGE_BOX_ITEM"));

		View contentView = headerView.findViewById(R.id.layContainer);
		ViewDecorator.roundWithInt(Color.WHITE).radiusDp(8.0F).into(contentView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared only after the refresh has been started.
		if(this.needReloadListView){
			this.onRefresh();
			this.needReloadListView = false;
		}
	}

	@Override
	public boolean enableInsertItem(String insterTopicID) {
		return true;
	}  

	@Override
	public void updateTopicItemById(long topicId, String content) {
		// Updates only the first topic with a matching id and stamps it with the local time. The
		// list is redrawn even if nothing matched.
		if(this.mAdapter != null && this.mAdapter.getContents() != null){
			for (TopicObject topicObject : this.mAdapter.getContents()) {
				if(topicObject.getId() == topicId){
					topicObject.setContent(content);
					topicObject.setCreatedAt(System.currentTimeMillis());
					break;
				}
			}
			this.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean isNeedAddAdvert() {
		return false;
	}
	
	@Override
	public void handleBroadInfo(WishObject wishObject) {
	}

	@Override
	public void needReloadListView() {
		loadRefresh();
	}

	@Override
	public void afterLoadData() {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		this.getActivity().getMenuInflater().inflate(R.menu.menu_msgbox_list_context, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// List positions include the header, so the header count is subtracted to get the adapter
		// index.
		int position = menuInfo.position - this.getListView().getHeaderViewsCount();
		final TopicObject currentTopic = this.mAdapter.getItem(position);
		
		switch (item.getItemId()) {
		case R.id.blockTopic:
			MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this.getActivity());
			alertDialog.setTitle("拉黑").setMessage("你确定删除对话并拉黑对方吗？")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							trackingDialogItemClick("拉黑", "取消");
						}
					})
					.setPositiveButton("拉黑", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// With no network, the dialog closes but the topic stays and no
							// request is sent.
							if(!NetWorkManager.isNetworkValid(getActivity())){
								ToastUtil.show(getActivity(), R.string.network_error);
								return;
							}
							blockUser(currentTopic.getId());
							// The topic is removed locally right after the request is queued. A
							// failed request shows a toast but does not restore it.
							mAdapter.removeItem(currentTopic);
							mAdapter.notifyDataSetChanged();
							trackingDialogItemClick("拉黑", "拉黑");
						}
					});
			alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					TrackingUtil.trackClick(PageName.WISH_RIVER, "popup_window_close_click", "", null, "", "", "拉黑", "", "", "", null);
				}
			});
			alertDialog.show();
			TrackingUtil.trackView(PageName.WISH_RIVER, "popup_window_view", "拉黑");
			return true;

		default:
			break;
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void loadData() {
		AppClientManager
		.addToRequestQueue(AppClientManager.getMyMessage(currentPage, response -> {
				// Responses that arrive after the fragment is detached are ignored.
				if (!isAdded()) {
					return;
				}
				
				// The unread badge is taken only from the first response. Later pages and
				// refreshes never change it.
				if(isFirstLoad){
					unReadCpunt = response.getLikesUnreadCount();
					if(unReadCpunt > 0){
						mBadgeView.setText(String.valueOf(unReadCpunt));
						mBadgeView.setVisibility(View.VISIBLE);
						
						// Stores the count and flags the activity only when no unread flag is
						// already set and the count differs from the stored one. Showing the same
						// count again does not re-badge.
						if(!AppApplication_.getInstance().isHasUnreaderMessage() && unReadCpunt != mPref.preUnreadMessageCount().get().intValue()){
							mPref.edit().preUnreadMessageCount().put((int)unReadCpunt).apply();
							AppApplication_.getInstance().setHasUnreaderMessage(true);
							if(parentActivity != null){
								parentActivity.addBadgeView();
							}
						}
					}else{
						mBadgeView.setVisibility(View.GONE);
					}
					isFirstLoad = false;
				}
				
				// Page 1 replaces the list, and later pages append to it.
				if (currentPage <= 1) {
					mAdapter.setContents(response.getTopics());
				} else {
					mAdapter.addAll(response.getTopics());
				}
				// More data is assumed only when a page holds exactly 50 topics. A null or shorter
				// page ends paging.
				hasMoreData = (response.getTopics() != null && response
						.getTopics().size() == 50);
				loadDataComplete(hasMoreData);
				// The page counter advances only on success, so a failed load retries the same
				// page.
				currentPage += 1;
				mAdapter.notifyDataSetChanged();
				afterLoadData();
		}, new ObjectRequest.RequestErrorListener<WishDetailObject>() {
			@Override
			public void onRequestError(VolleyError volleyError,
					boolean serverError) {
				loadDataComplete(false);
				afterLoadData();
				// Server errors and first-page failures stay silent. Only network errors while
				// paging show a toast.
				if (!serverError && currentPage > 1 && isAdded()) {
					Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}));
	}
	
	@Override
	public void loadMore() {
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
		// Resets paging so the response replaces the list rather than appending to it.
		currentPage = 1;
		hasMoreData = false;
		loadData();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		int adapterPosition = pos - this.getListView().getHeaderViewsCount();
		currentSelectObject = this.mAdapter.getItem(adapterPosition);
		// A null item ends the click without opening anything.
		if(currentSelectObject == null){
			return;
		}
		String requestUrl = String.format("topics/%d.json", currentSelectObject.getId());
		// Unread is zeroed locally before opening the topic.
		currentSelectObject.setUnreadCount(0);
		this.mAdapter.notifyDataSetChanged();
		GlobalWishShowActivity_.intent(getActivity()).requestUrl(requestUrl).topicID(currentSelectObject.getId()).start();
	}
	
	private void blockUser(long topicID) {
		// Ids of zero or below send no request.
		if(topicID <= 0){
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ignore", "true");
		// Blocking is a PUT of ignore=true to the topic's own endpoint.
		AppClientManager.addToRequestQueue(AppClientManager.putRequest(String.format(
				"topics/%d.json", topicID), params , new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				ToastUtil.show(getActivity(), "已拉黑");
				MobclickAgent.onEvent(getActivity(), "block_topic");
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getActivity(), "请检查网络状况");
			}
		}));
	}
	
	private void trackingDialogItemClick(String title ,String buttonName) {
		TrackingUtil.trackClick(PageName.WISH_RIVER, "popup_window_btn_click", "", null,
				"", "", title, "", "", buttonName, null);
	}
}
