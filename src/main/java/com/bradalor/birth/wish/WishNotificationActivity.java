package com.bradalor.birth.wish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.ObjectArrayRequest;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.NotificationItem;
import com.bradalor.birth.utils.DateUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Opened from the clock of a wish list row: the days the app reminds the user to make a wish on
 * (holidays.json, the notifications LocalNotificationBroadcastReceiver schedules), each with its
 * message and date.
 */
@EActivity(R.layout.activity_wish_notification)
public class WishNotificationActivity extends BaseActionBarActivity {
	@ViewById(R.id.loadingView)
	public View loadingView;
	@ViewById(R.id.cptr_list_view)
	public ListView mListView;
	ArrayAdapter<NotificationItem> mAdapter;

	@AfterViews
	void init() {
		getSupportActionBar().setTitle("心愿提醒");
		mAdapter = new ArrayAdapter<NotificationItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				NotificationItem item = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(item.getContent());
				((TextView) view.findViewById(android.R.id.text2)).setText(
						item.getDate() == null ? "" : DateUtils.dateToString(item.getDate(), "yyyy-MM-dd"));
				return view;
			}
		};
		mListView.setAdapter(mAdapter);
		AppClientManager.addToRequestQueue(AppClientManager.getHolidays(new ObjectArrayRequest.ObjectArrayListener<NotificationItem>() {
			@Override
			public void onResponse(List<NotificationItem> objects) {
				loadingView.setVisibility(View.GONE);
				mAdapter.clear();
				if (objects != null)
					mAdapter.addAll(objects);
			}
		}, new ObjectArrayRequest.RequestErrorListener<NotificationItem>() {
			@Override
			public void onRequestError(VolleyError error, boolean fromCache) {
				loadingView.setVisibility(View.GONE);
			}
		}));
	}
}
