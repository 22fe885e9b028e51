/*
 * Binds wish items into rows of a reorderable list, reusing a view holder per row. Each bind
 * writes the wish text, and when the item state is 1 (finished) it dims the text and strikes it
 * through. It then builds the age line from the created and completed ages and paints the row
 * container white with 8dp rounded corners. The sort handle is made visible once, when a row is
 * inflated.
 */
package com.bradalor.birth.adapter.sort;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.AbstractListAdapter;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.utils.ViewDecorator;

import java.util.List;

public class SortWishListAdapter extends AbstractListAdapter<WishItem> {

    public boolean isSortMode = true;
    public boolean isSingleChose = true;

    public SortWishListAdapter(Context context, List<WishItem> wishes) {
        super(context, wishes);
    }

    public SortWishListAdapter(Context context, List<WishItem> wishes, boolean isSortMode) {
        super(context, wishes);
        this.isSortMode = isSortMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_sort_wish_item, null);
            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.contenInfo = (TextView) convertView.findViewById(R.id.contentinfo);
            viewHolder.userAgeInfo = (TextView) convertView.findViewById(R.id.wishTime);
            viewHolder.wishCount = (TextView) convertView.findViewById(R.id.wishCount);
            viewHolder.sortView = convertView.findViewById(R.id.ivSort);
            viewHolder.imageContainer = convertView.findViewById(R.id.imageContainer);
            viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
            viewHolder.imageContainer.setVisibility(View.GONE);
            // Set only at inflation and never touched by a bind, so recycled rows keep the handle
            // visible whatever isSortMode holds.
            viewHolder.sortView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WishItem item = getItem(position);

        viewHolder.contenInfo.setText(item.getContent());
        boolean isBearFinish = (item.getItemState() == 1);
        StringBuilder sb = new StringBuilder();
        // Color and paint flags are reset in both branches because rows are recycled; without the
        // else branch, a row reused from a finished wish would stay struck through. Example:
        // created at 18 and completed at 22 gives "18岁+ | 22√", while an unfinished wish gives
        // "18岁+".
        if (isBearFinish) {
            viewHolder.contenInfo.setTextColor(mContext.getResources().getColor(R.color.title_UNDERLINE_color));
            viewHolder.contenInfo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            sb.append(String.format("%s岁+ | %s√", item.getCreated_at_age(), item.getCompleted_at_age()));
        } else {
            viewHolder.contenInfo.setTextColor(mContext.getResources().getColor(R.color.title_color));
            // 取消删除线
            viewHolder.contenInfo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            sb.append(item.getCreated_at_age() + "岁+");
        }

        viewHolder.userAgeInfo.setText(sb.toString());
        int bgColor = Color.WHITE;
        // The background is rebuilt on each bind rather than once at inflation, and the color is
        // the same for every row.
        ViewDecorator.roundWithInt(bgColor).radiusDp(8.0F).into(viewHolder.container);
        return convertView;
    }

    static class ViewHolder {
        View container;
        TextView contenInfo;
        TextView wishCount;
        TextView userAgeInfo;

        View sortView;

        View imageContainer;
        ImageView imageIcon;
    }
}
