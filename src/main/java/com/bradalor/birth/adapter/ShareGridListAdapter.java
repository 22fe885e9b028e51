/*
 * Shows groups of photos, one list row per group, each with an age-style title and an embedded
 * GridView of checkable thumbnails. Every bind builds a fresh inner TempMediaAdapter over the
 * group's childs. All of those adapters write check changes into the one shared mSelected set, and
 * each also reads that set to restore check marks on recycled cells. After each check change the
 * outer listener's updateView is called, so the host can react to the new selection.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.DisplayPhotoObject;
import com.bradalor.birth.model.MediaItem;
import com.bradalor.birth.model.PhotoItem;
import com.bradalor.birth.view.PhotoItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareGridListAdapter extends AbstractListAdapter<DisplayPhotoObject> {
    private ViewTouchCallBack listener;
    /**
     * Shared by every group's grid. Membership relies on PhotoItem equals and hashCode, so equal
     * photos checked in two groups count once.
     */
    private final Set<PhotoItem> mSelected = new HashSet<PhotoItem>();

    public ShareGridListAdapter(Context context, List<DisplayPhotoObject> content) {
        super(context, content);
    }

    /**
     * Returns the set itself rather than a copy: callers see later check changes, and their own
     * edits change which cells appear checked.
     */
    public Set<PhotoItem> getSelected() {
        return mSelected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.layout_share_grid_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            holder.mGridView = (GridView) convertView.findViewById(R.id.gridGallery);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DisplayPhotoObject item = this.getItem(position);
        // parentID is formatted with %d, so it has to be an integer type or String.format throws.
        holder.titleView.setText(String.format("%d岁", item.parentID));
        // A new inner adapter is built on every bind, so grid selection state lives only in
        // mSelected. Content, pick mode and listener are all set before setAdapter, so the grid's
        // first getView calls already see them.
        final TempMediaAdapter<PhotoItem> mAdapter = new TempMediaAdapter<PhotoItem>(mContext);
        mAdapter.setContent(item.childs);
        mAdapter.setMultiplePick(true);
        mAdapter.setOnItemCheckedListener(new MediaAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckedChanged(int position, boolean isChecked) {
                if (isChecked) {
                    // The position comes from the inner adapter, so it indexes this group's
                    // childs, not the outer list.
                    mSelected.add(mAdapter.getItem(position));
                } else {
                    mSelected.remove(mAdapter.getItem(position));
                }

                if (getListener() != null) {
                    listener.updateView();
                }
            }
        });
        holder.mGridView.setAdapter(mAdapter);

        return convertView;
    }

    public ViewTouchCallBack getListener() {
        return listener;
    }

    public void setListener(ViewTouchCallBack listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        public TextView titleView;
        public GridView mGridView;
    }

    class TempMediaAdapter<T extends MediaItem> extends BaseAdapter {

        private List<T> mContent;
        private Context mContext;
        private boolean mMultiplePick;

        MediaAdapter.OnItemCheckedListener mOnItemChecked;

        private DisplayImageOptions mDefaultDisplayOptions;

        public TempMediaAdapter(Context context) {
            this(context, null);
        }

        public TempMediaAdapter(Context context, List<T> content) {
            mContext = context;
            mContent = content;
            // Caches decoded bitmaps in memory only, clears the view before each load, follows
            // EXIF orientation, and decodes as RGB_565 (2 bytes per pixel) scaled exactly to the
            // target size.
            mDefaultDisplayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(false)
                    .resetViewBeforeLoading()
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // A null list counts as empty, so the grid never asks for an item in that case.
            return mContent == null ? 0 : mContent.size();
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public T getItem(int position) {
            return mContent == null ? null : mContent.get(position);
        }

        /* (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id changes whenever the content changes.
            return position;
        }

        public void setMultiplePick(boolean mutlPick) {
            mMultiplePick = mutlPick;
        }

        /**
         * Replaces the list by reference without notifying; in this file it is called only before
         * the adapter is attached to a grid.
         */
        public void setContent(List<T> content) {
            mContent = content;
        }

        public List<T> getContents() {
            return mContent;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each cell is a PhotoItemView, which is itself Checkable, so a recycled view is cast
            // back to it.
            MediaItem item = getItem(position);
            View result;
            PhotoItemView view;
            final Checkable checkable;
            if (convertView == null) {
                view = new PhotoItemView(mContext);
                result = view;
                checkable = view;
            } else {
                view = (PhotoItemView) convertView;
                result = convertView;
                checkable = (Checkable) view;
            }

            // Loads the thumbnail into the cell's photo view through the shared ImageLoader, using
            // the options built in the constructor.
            item.loadImage(mContext, ImageLoader.getInstance(), mDefaultDisplayOptions, view.getPhoto());

            if (mMultiplePick) {
                if (mOnItemChecked != null) {
                    // The listener is set again on every bind, so the captured position matches
                    // the item now shown in this recycled cell.
                    view.getCheck().setOnCheckedChangeListener((buttonView, isChecked) -> {
                        checkable.setChecked(isChecked);
                        mOnItemChecked.onCheckedChanged(position, isChecked);
                    });
                }
                // Check state comes from the outer shared set rather than being kept per cell, so
                // a recycled cell shows the mark of its current item.
                view.setChecked(mSelected.contains(item));
            } else {
                // In single-pick mode the check control is hidden completely.
                view.getCheck().setVisibility(View.GONE);
            }
            return result;
        }

        public void setOnItemCheckedListener(MediaAdapter.OnItemCheckedListener onItemChecked) {
            mOnItemChecked = onItemChecked;
        }
    }

    /**
     * Called after every check change in any group's grid, but only when a listener is set.
     */
    public interface ViewTouchCallBack {
        public void updateView();
    }

}
