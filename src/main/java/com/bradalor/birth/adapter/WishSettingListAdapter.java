/*
 * Shows one text row per WishTag with its tag name, and reuses inflated rows through a ViewHolder
 * kept as the view tag.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishTag;

import java.util.List;

public class WishSettingListAdapter extends AbstractListAdapter<WishTag> {

    public WishSettingListAdapter(Context context, List<WishTag> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only new rows are inflated and searched for the tag text view; recycled rows take it
        // from the saved holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_tag_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tagView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set again on every bind, so a recycled row never keeps the previous tag
        // name.
        WishTag item = getItem(position);
        holder.titleView.setText(item.getTagName());
        return convertView;
    }

    static class ViewHolder {
        public TextView titleView;
    }

}
