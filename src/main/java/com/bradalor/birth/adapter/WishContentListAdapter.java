/*
 * Binds each WishContent to a recycled swipeable row, showing its name and wish count and tinting
 * its background by position. Views are looked up once per inflated row and cached in a ViewHolder
 * stored as the row's tag, so later binds reuse them. Taps on a row's delete area go to the
 * ICellTouchCallBack set through setListener, while taps on its clock area open
 * WishNotificationActivity_ directly.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.wish.WishNotificationActivity_;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.ShowMode;
import com.daimajia.swipe.SwipeLayout.SwipeListener;

import java.util.List;

public class WishContentListAdapter extends AbstractListAdapter<WishContent> {

	/**
	 * Receives row actions from the adapter; only onDeleteItem is called by the code here.
	 */
	static public interface ICellTouchCallBack {
		void onUpdateItem(WishContent item, View view);

		void onDeleteItem(WishContent item, int position);
	}

	static class ViewHolder {
		SwipeLayout swipeLayout;
		View clockLayout;
		View bgView;
		View container;
		View deleteLayout;
		TextView wishName;
		TextView wishCount;
		SwipeListener swipeListener;
	}

	// background alpha per row, cycled by position
	static float[] colors = new float[] { 0.02f, 0.04f, 0.06f, 0.08f, 0.06f, 0.04f };

	public WishContentListAdapter(Context context, List<WishContent> list) {
		super(context, list);
	}

	/**
	 * Stays null until setListener is called, and delete taps are ignored while it is null.
	 */
	ICellTouchCallBack listener;

	public ICellTouchCallBack getListener() {
		return listener;
	}

	@Override
	public View getView(final int position, View cv, ViewGroup arg2) {
		View localView = cv;
		ViewHolder holder;
		if (localView == null) {
			// Inflated without a parent; the holder is built only for fresh rows and read back
			// from the tag when a recycled row returns.
			localView = mInflater.inflate(R.layout.wish_content_cell, null);
			holder = new ViewHolder();
			holder.swipeLayout = (SwipeLayout) localView.findViewById(R.id.sample2);
			holder.deleteLayout = localView.findViewById(R.id.trash);
			holder.container = localView.findViewById(R.id.wish_content_layout);
			holder.bgView = localView.findViewById(R.id.wish_cell_bg);
			holder.wishName = (TextView) localView.findViewById(R.id.wish_text);
			holder.wishCount = (TextView) localView.findViewById(R.id.wish_count);
			holder.clockLayout = localView.findViewById(R.id.clock_layout);
			holder.swipeLayout.setShowMode(ShowMode.LayDown);
			localView.setTag(holder);
		} else {
			holder = (ViewHolder) localView.getTag();
		}
		final WishContent item = getItem(position);
		// position % 6 cycles through the six alphas, so position 7 gets index 1 and an alpha of
		// 0.04.
		holder.bgView.setAlpha(1 * colors[position % 6]);
		holder.wishName.setText(item.getName());
		// A wish count of 3 renders as "- 3个心愿 -".
		holder.wishCount.setText(String.format("- %s个心愿 -", String.valueOf(item.getWishCount())));
		// The click listener is replaced on every bind, so a recycled row reports the item and
		// position it currently shows.
		holder.deleteLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getListener() != null) {
					listener.onDeleteItem(item, position);
				}
			}
		});
		holder.clockLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.show(mContext, "clock");
				WishNotificationActivity_.intent(mContext).start();
			}
		});
		final View container = holder.container;
		// Removing the previous bind's listener keeps a recycled row from piling up one listener
		// per bind.
		if (holder.swipeListener != null) {
			holder.swipeLayout.removeSwipeListener(holder.swipeListener);
		}
		holder.swipeListener = new SwipeListener() {
			@Override
			public void onStartOpen(SwipeLayout layout) {
			}

			@Override
			public void onStartClose(SwipeLayout arg0) {
			}

			@Override
			public void onOpen(SwipeLayout layout) {
			}

			@Override
			public void onHandRelease(SwipeLayout layout, float arg1, float arg2) {
			}

			@Override
			public void onClose(SwipeLayout layout) {
			}

			@Override
			public void onUpdate(SwipeLayout layout, int arg1, int arg2) {
			}

		};
		holder.swipeLayout.addSwipeListener(holder.swipeListener);
		return localView;
	}

	public void setListener(ICellTouchCallBack listener) {
		this.listener = listener;
	}

}
