/*
 * Lists wish tags as text rows, showing each WishTag's name in a recycled view built from the tag
 * item layout.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishTag;

import java.util.List;

public class TagListAdapter extends AbstractListAdapter<WishTag> {

    public TagListAdapter(Context context, List<WishTag> content) {
        super(context, content);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflates only when no recycled view is given; the holder kept in the view's tag saves
        // repeating findViewById when the view is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.layout_tag_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tagView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WishTag item = this.getItem(position);
        holder.titleView.setText(item.getTagName());

        return convertView;
    }

    static class ViewHolder {
        public TextView titleView;
    }

}
