/*
 * Binds wish items into checkable rows so the user can pick wishes, either one at a time or
 * several. getView reuses a view holder per row, draws each wish's text and age line, and sets the
 * check mark from selectIndexs, which holds chosen positions as decimal strings. selectAll fills
 * that list and refreshes the rows, while isSelectALl and isSelectEmpty only compare its size.
 * Single or multiple mode is fixed at construction and decides which check widget a row shows.
 */
package com.bradalor.birth.adapter.sort;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.AbstractListAdapter;
import com.bradalor.birth.model.WishItem;

import java.util.ArrayList;
import java.util.List;

public class ChoseWishListAdapter extends AbstractListAdapter<WishItem> {

    /**
     * Read both when a row is first inflated, to pick the check widget, and on every bind, to
     * decide whether unlocked items are locked as checked; changing it after rows exist leaves
     * recycled rows with the widget chosen earlier.
     */
    boolean isSingleChose;

    /**
     * Holds positions, not wish ids, as strings such as "0" and "3", so if the list is reordered
     * or items are removed the entries keep pointing at the old positions. getView only reads it;
     * callers add and remove entries themselves.
     */
    public List<String> selectIndexs = new ArrayList<>();

    public ChoseWishListAdapter(Context context, List<WishItem> wishes, boolean isSingleChose) {
        super(context, wishes);
        this.isSingleChose = isSingleChose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_shose_wish_item, null);
            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.contenInfo = (TextView) convertView.findViewById(R.id.contentinfo);
            viewHolder.userAgeInfo = (TextView) convertView.findViewById(R.id.wishTime);
            viewHolder.wishCount = (TextView) convertView.findViewById(R.id.wishCount);
            viewHolder.imageContainer = convertView.findViewById(R.id.imageContainer);
            viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
            CheckedTextView singleChoseView = (CheckedTextView) convertView.findViewById(R.id.singleChoseView);
            CheckedTextView multipleChoseView = (CheckedTextView) convertView.findViewById(R.id.multipleChoseView);
            viewHolder.imageContainer.setVisibility(View.GONE);
            viewHolder.choseView = isSingleChose ? singleChoseView: multipleChoseView;
            viewHolder.choseView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WishItem item = getItem(position);

        viewHolder.contenInfo.setText(item.getContent());
        boolean isBearFinish = (item.getItemState() == 1);
        boolean isUnLocked = (item.getPublishState() == 1);
        StringBuilder sb = new StringBuilder();
        // Both branches set the color and paint flags because rows are recycled, and a row last
        // used for a finished wish would otherwise keep its strike-through. A finished item
        // created at 25 and completed at 30 reads "25岁+ | 30√"; an open one reads "25岁+".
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
        // In single mode an unlocked item (publish state 1) is shown checked and disabled so it
        // cannot be toggled; every other row is enabled and checked only if its position is in
        // selectIndexs.
        if (isUnLocked && isSingleChose) {
            viewHolder.choseView.setChecked(true);
            viewHolder.choseView.setEnabled(false);
        } else {
            viewHolder.choseView.setEnabled(true);
            boolean isSelect = selectIndexs.contains(String.valueOf(position));
            viewHolder.choseView.setChecked(isSelect);
        }
        return convertView;
    }

    /**
     * Compares sizes only, so the answer is right only while selectIndexs holds distinct, in-range
     * positions.
     */
    public boolean isSelectALl() {
        return selectIndexs.size() == getCount();
    }

    public boolean isSelectEmpty() {
        return selectIndexs.size() == 0;
    }

    public void selectAll() {
        selectIndexs.clear();
        int wishCount = getContents().size();
        for (int i = 0; i < wishCount; i++) {
            selectIndexs.add(String.valueOf(i));
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        View container;
        TextView contenInfo;
        TextView wishCount;
        TextView userAgeInfo;

        View imageContainer;
        ImageView imageIcon;

        CheckedTextView choseView;
    }
}
