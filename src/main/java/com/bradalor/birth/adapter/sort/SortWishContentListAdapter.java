/*
 * Binds wish categories, each with a name and a wish count, into rows of a list that can be
 * reordered, reusing a view holder per row. Each row's rounded background color is derived from
 * its position by the gradient helper on the swipe adapter. The drag handle's visibility follows
 * isSortMode, which is true unless the three-argument constructor sets it otherwise.
 */
package com.bradalor.birth.adapter.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.AbstractListAdapter;
import com.bradalor.birth.adapter.SwipeWishContentListAdapter;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.utils.ViewDecorator;

import java.util.List;

public class SortWishContentListAdapter extends AbstractListAdapter<WishContent> {

    /**
     * Read on every bind, so changing it and then refreshing the adapter shows or hides the handle
     * on all rows.
     */
    public boolean isSortMode = true;

    public SortWishContentListAdapter(Context context, List<WishContent> contents) {
        super(context, contents);
    }

    public SortWishContentListAdapter(Context context, List<WishContent> contents, boolean isSortMode) {
        super(context, contents);
        this.isSortMode = isSortMode;
    }
    static float[] colors = new float[]{0.02f, 0.04f, 0.06f, 0.08f, 0.06f, 0.04f};

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_sort_wish_content_item, null);
            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.wishName = (TextView) convertView.findViewById(R.id.wishname);
            viewHolder.wishCount= (TextView) convertView.findViewById(R.id.wishCount);
            viewHolder.clockLayout= convertView.findViewById(R.id.clockLayout);
            viewHolder.sortView = convertView.findViewById(R.id.ivSort);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WishContent wishContent = getItem(position);
        viewHolder.wishName.setText(wishContent.getName());
        // A category holding 3 wishes shows "- 3个心愿 -".
        viewHolder.wishCount.setText(String.format("- %s个心愿 -", String.valueOf(wishContent.getWishCount())));
        // The clock area is hidden on every bind, so it never appears in this list even on
        // recycled rows.
        viewHolder.clockLayout.setVisibility(View.GONE);
        viewHolder.sortView.setVisibility(isSortMode ? View.VISIBLE: View.GONE);

        // 根据position计算背景颜色
        ViewDecorator.roundWithInt(SwipeWishContentListAdapter.calculateGradientColor(position)).radiusDp(16.0F).into(viewHolder.container);
        return convertView;
    }

    static class ViewHolder {
        View container;
        TextView wishName;
        TextView wishCount;

        View clockLayout;
        View sortView;
    }
}
