/*
 * Lists tags where some items are section headers and the rest are plain cells, each kind with its
 * own layout and holder. getViewTypeCount and getItemViewType tell the list view there are two
 * kinds of row. As a result, a recycled convertView always comes from a row of the same kind, and
 * the holder cast in getView matches.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.TagObject;

import java.util.List;

public class HotTagListAdapter extends AbstractListAdapter<TagObject> {
	public HotTagListAdapter(Context context, List<TagObject> value) {
		super(context, value);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, here 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		TagObject tagObject = getItem(position);
		// Header rows are type 0 and cells are type 1.
		if (tagObject.isHeader) {
			return 0;
		}
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TagObject tagObject = getItem(position);
		HeaderViewHolder headerViewHolder = null;
		CellViewHolder cellViewHolder = null;

		if (convertView == null) {
			if (tagObject.isHeader) {
				convertView = mInflater.inflate(
						R.layout.layout_hottag_header, null);
				headerViewHolder = new HeaderViewHolder();
				headerViewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tagName);

				convertView.setTag(headerViewHolder);
			} else {
				convertView = mInflater.inflate(R.layout.layout_hottag_item,
						null);
				cellViewHolder = new CellViewHolder();
				cellViewHolder.nameView = (TextView) convertView
						.findViewById(R.id.tagName);

				convertView.setTag(cellViewHolder);
			}
		} else {
			// The cast relies on the view-type pairing above; without it, a header view could be
			// handed to a cell row.
			if (tagObject.isHeader) {
				headerViewHolder = (HeaderViewHolder) convertView.getTag();
			} else {
				cellViewHolder = (CellViewHolder) convertView.getTag();
			}
		}

		if (tagObject.isHeader) {
			headerViewHolder.titleView.setText(tagObject.getName());
		} else {
			cellViewHolder.nameView.setText(tagObject.getName());
		}

		return convertView;
	}

	static class HeaderViewHolder {
		public TextView titleView;
	}

	static class CellViewHolder {
		public TextView nameView;
	}
}
