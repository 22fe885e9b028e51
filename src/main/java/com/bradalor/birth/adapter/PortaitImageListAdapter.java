/*
 * Shows a photo timeline where each row is either a text title row (an item whose savedPath is
 * really empty) or an image row with a picture sized to the photo's width/height ratio and a short
 * date label. The adapter holds two lists, a header-only list and a full list, and updateView
 * picks which one is displayed according to onlyDisplayHeader. configData supplies both lists.
 * Tapping a title row flips the flag, swaps the displayed list and scrolls the ListView given to
 * the three-argument constructor to the tapped item. Row background shade and text colour depend
 * on the row's position within the current count.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.PhotoItem;
import com.bradalor.birth.utils.ImageLoaderUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.view.RatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PortaitImageListAdapter extends
        AbstractListAdapter<PhotoItem> {
    /**
     * Displayed when onlyDisplayHeader is true; when it is null, toggling into header mode does no
     * scrolling.
     */
    private List<PhotoItem> headerData;
    /**
     * Displayed when onlyDisplayHeader is false, and also the source for getAllPhotoOriginUrl in
     * either mode.
     */
    private List<PhotoItem> allData;
    private ViewTouchCallBack listener;
    /**
     * Set only by the three-argument constructor; the title-row toggle scrolls it with
     * setSelection.
     */
    private ListView mListView;
    private boolean onlyDisplayHeader = false;

    public PortaitImageListAdapter(Context context,
                                   List<PhotoItem> content) {
        super(context, content);
    }

    public PortaitImageListAdapter(Context context, List<PhotoItem> listUrls, ListView listView) {
        super(context, listUrls);
        mListView = listView;
    }

    /**
     * Reads allData rather than the displayed list, so in header-only mode it still returns every
     * photo. Items with empty data are skipped, and the result is an empty list before configData
     * has run.
     */
    public ArrayList<String> getAllPhotoOriginUrl() {
        ArrayList<String> result = new ArrayList<String>();
        if (allData != null) {
            for (PhotoItem url : allData) {
                if (!StringUtils.isEmpty(url.data))
                    result.add(url.data);
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        final PhotoItem item = this.getItem(position);
        // Type 0 is a text title row and type 1 is an image row. The value must stay within 0 to
        // getViewTypeCount() - 1 so the ListView hands back only recycled views of the same type,
        // which keeps the tag casts in getView valid.
        return StringUtils.isReallyEmpty(item.savedPath) ? 0 : 1;
    }

    /**
     * Removes every item whose data matches the argument, ignoring case. The argument is
     * dereferenced, so null throws. Nothing here notifies the list of the change.
     */
    public void removeItemByDataStr(String waitForDelete) {
        if (this.mContent != null) {
            Iterator<PhotoItem> iter = this.mContent.iterator();
            while (iter.hasNext()) {
                PhotoItem item = iter.next();
                if (waitForDelete.equalsIgnoreCase(item.data)) {
                    iter.remove();
                }
            }
        }
    }

    public ViewTouchCallBack getListener() {
        return listener;
    }

    public void setListener(ViewTouchCallBack listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int rowType = getItemViewType(position);
        ViewHolder holder = null;
        TitleViewHolder textHolder = null;

        // Inflates the layout for the row type only when no recycled view is given, and stores the
        // holder in the view's tag for reuse.
        if (convertView == null) {
            if (rowType != 0) {
                convertView = mInflater.inflate(
                        R.layout.layout_portrail_image_item, null);
                holder = new ViewHolder();
                holder.imageView = (RatioImageView) convertView.findViewById(R.id.content_image);
                holder.dateInfo = (TextView) convertView.findViewById(R.id.dateInfo);
                convertView.setTag(holder);
            } else {
                convertView = mInflater.inflate(
                        R.layout.layout_portrail_text_item, null);
                textHolder = new TitleViewHolder();
                textHolder.titleView = (TextView) convertView.findViewById(R.id.titleView);
                textHolder.textContainer = convertView.findViewById(R.id.textContainer);
                textHolder.detailView = (TextView) convertView.findViewById(R.id.detailView);

                convertView.setTag(textHolder);
            }
        } else {
            if (rowType != 0) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                textHolder = (TitleViewHolder) convertView.getTag();
            }
        }
        final PhotoItem item = this.getItem(position);

        // Rows get darker towards the end of the list
        final float opPercent = (float) (1.0 - (float) position / getCount() * 0.4);
        // opPercent falls linearly from 1.0 at position 0 by up to 0.4. With 10 rows, position 5
        // gives 1 - 0.5 * 0.4 = 0.8, so rgb = 204; position 9 gives 0.64, so rgb = 163 (truncated
        // from 163.2).
        int rgb = (int) (255f * opPercent);
        int color = Color.argb(255, rgb, rgb, rgb);
        // Only the last row counts as the footer. A title row there gets white text on the darkest
        // background, while other title rows use dark grey text.
        final boolean isFooter = position == getCount() - 1;


        if (rowType == 0) {
            textHolder.titleView.setText(item.title);
            textHolder.detailView.setText(item.description);
            textHolder.textContainer.setBackgroundColor(color);
            textHolder.textContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnlyDisplayHeader notifies straight away; updateView then swaps to the
                    // matching list, notifies again and scrolls to this item.
                    setOnlyDisplayHeader(!isOnlyDisplayHeader());
                    updateView(item, position);
                }
            });
            int textColor = isFooter ? Color.parseColor("#FFFFFF") : Color.parseColor("#555555");

            textHolder.titleView.setTextColor(textColor);
            textHolder.detailView.setTextColor(textColor);
        } else {
            int oldWidth = item.width;
            int oldHeight = item.height;
            // The ratio is width over height, so 1200 by 800 gives 1.5. Because the division is
            // done in float, a height of 0 yields Infinity (or NaN when width is also 0) instead
            // of throwing.
            holder.imageView.setWHRatio((float) (1.0f * oldWidth / oldHeight));
            holder.imageView.postInvalidate();

            RatioImageView imageView = holder.imageView;
            ImageLoaderUtils.displayPic(item.savedPath, imageView, null);
            final Locale en_us = Locale.US;
            final Calendar instance = Calendar.getInstance();
            // dateToken is read as epoch milliseconds and shown as abbreviated month and day in US
            // English, for example "Mar 5". If formatting throws, the label is left empty.
            instance.setTimeInMillis(item.dateToken);
            String result = "";
            SimpleDateFormat nowTimeFormat = new SimpleDateFormat("MMM d", en_us);
            try {
                result = nowTimeFormat.format(instance.getTime());
            } catch (Exception e) {
            }
            holder.dateInfo.setText(result);
        }
        return convertView;
    }

    /**
     * The displayed list is rebuilt first so that indexOf searches the list now on screen. indexOf
     * gives -1 for an item not in that list, and any exception from the lookup or from
     * setSelection is swallowed.
     */
    protected void updateView(PhotoItem item, int position) {
        updateView();
        try {
            if (isOnlyDisplayHeader()) {
                if (headerData != null)
                    mListView.setSelection(headerData.indexOf(item));
            } else {
                mListView.setSelection(allData.indexOf(item));
            }
        } catch (Exception e) {
        }

    }

    public boolean isOnlyDisplayHeader() {
        return onlyDisplayHeader;
    }

    /**
     * Only records the flag and notifies; the displayed list is not swapped until updateView runs.
     */
    public void setOnlyDisplayHeader(boolean onlyDisplayHeader) {
        this.onlyDisplayHeader = onlyDisplayHeader;
        notifyDataSetChanged();
    }

    /**
     * Synchronized on the adapter. Sets the contents to headerData or allData according to the
     * flag, then refreshes the list.
     */
    private synchronized void updateView() {
        setContents(isOnlyDisplayHeader() ? headerData : allData);
        notifyDataSetChanged();
    }

    /**
     * Keeps both lists by reference and immediately shows the one the current flag selects, which
     * is the full list by default.
     */
    public void configData(List<PhotoItem> header, List<PhotoItem> all) {
        this.headerData = header;
        this.allData = all;
        updateView();
    }

    static class ViewHolder {
        RatioImageView imageView;
        TextView dateInfo;
    }

    static class TitleViewHolder {

        TextView titleView;
        View textContainer;
        TextView detailView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 returned by getItemViewType.
        return 2;
    }

    public interface ViewTouchCallBack {
        public void onDeleteTouchBack(PhotoItem item);
    }

}
