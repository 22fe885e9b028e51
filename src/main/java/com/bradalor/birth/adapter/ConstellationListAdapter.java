/*
 * Lists constellation names and marks the row whose position equals the adapter's select index
 * with a drawable on the right of its text.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.ConstellationItem;

import java.util.List;

public class ConstellationListAdapter extends AbstractListAdapter<ConstellationItem> {
	public ConstellationListAdapter(Context context, List<ConstellationItem> value) {
		super(context, value);
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_constellation_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tagView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ConstellationItem item = getItem(position);
		holder.titleView.setText(item.getName());
		// getSelectIndex is 0 by default, so the first row is marked until another index is set.
		boolean selected = getSelectIndex() == position;
		if (selected) {
			Drawable drawable = mContext.getResources().getDrawable(
					R.drawable.icon_list_right_select);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size; with unset bounds nothing would be drawn.
			drawable.setBounds(0, 0,
					drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.titleView.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Clearing is needed because a recycled row may still carry the mark from an earlier
			// selected position.
			holder.titleView.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}

	static class ViewHolder {
		public TextView titleView;
	}
}
