/*
 * Backs a photo grid of media items, each shown in a PhotoItemView whose image the item loads
 * itself. It tracks two sets: mSelected holds the current picks, and mOriginSelected holds the
 * items matched by the path list given to setOriginSelections. Items are matched to those lists
 * through their data string. Only selectAll calls notifyDataSetChanged; setSelected,
 * setCurrentSelections and setOriginSelections don't refresh the view. In multi-pick mode each
 * row's check box reports changes, with the row's position, to the registered
 * OnItemCheckedListener.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import com.bradalor.birth.model.MediaItem;
import com.bradalor.birth.view.CheckBoxWithPaddingFix;
import com.bradalor.birth.view.PhotoItemView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaAdapter<T extends MediaItem> extends BaseAdapter {
	private List<T> mContent;
	private Context mContext;
	private boolean mMultiplePick;
	/**
	 * Set membership uses the items' equals and hashCode, so an equal item picked twice is held
	 * only once.
	 */
	private Set<T> mSelected;
	private DisplayImageOptions mDefaultDisplayOptions;
	private Set<T> mOriginSelected;
	OnItemCheckedListener mOnItemChecked;

	public MediaAdapter(Context context) {
		this(context, null);
	}

	public MediaAdapter(Context context, List<T> value) {
		mContext = context;
		mContent = value;
		mSelected = new HashSet<T>();
		mOriginSelected = new HashSet<T>();
		// These options apply to every thumbnail: memory-only caching, EXIF handling and RGB_565
		// decoding. No placeholder is set, and resetViewBeforeLoading clears a recycled view
		// before each load.
		mDefaultDisplayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading()
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	public int getCount() {
		return mContent == null ? 0 : mContent.size();
	}

	@Override
	public T getItem(int position) {
		return mContent == null ? null : mContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setMultiplePick(boolean multiplePick) {
		mMultiplePick = multiplePick;
	}

	public void setContent(List<T> value) {
		mContent = value;
	}

	public void selectAll(boolean selected) {
		if (selected) {
			// Adds every item in the current content to the selection.
			mSelected.addAll(mContent);
		} else {
			mSelected.clear();
		}
		notifyDataSetChanged();
	}

	public boolean isAnySelected() {
		return mSelected.size() > 0;
	}

	public Set<T> getAllSelectedItems() {
		// Returns the live set, so changes made by callers alter the selection; getSelectedItems
		// returns a copy instead.
		return mSelected;
	}

	public List<T> getContents() {
		return mContent;
	}

	public Set<T> getSelectedItems() {
		return new HashSet<T>(mSelected);
	}

	public Set<T> getUnSelectedItems() {
		// Returns a copy of mOriginSelected, the items matched in setOriginSelections.
		return new HashSet<T>(mOriginSelected);
	}

	public void setSelected(int index, boolean selected) {
		T item = mContent.get(index);
		if (selected) {
			mSelected.add(item);
		} else {
			mSelected.remove(item);
		}
	}

	/**
	 * Replaces mSelected with the items whose data appears in list; a null content list or a null
	 * list leaves the selection unchanged.
	 */
	public void setCurrentSelections(List<String> list) {
		if (mContent != null && list != null) {
			mSelected.clear();
			for (int i = 0; i < mContent.size(); i++) {
				T item = mContent.get(i);
				if (list.contains(item.data)) {
					mSelected.add(item);
				}
			}
		}
	}

	/**
	 * mOriginSelected is rebuilt from list. When selected is true, matches are also added to
	 * mSelected, which isn't cleared, so earlier picks stay. A null list only clears
	 * mOriginSelected.
	 */
	public void setOriginSelections(List<String> list, boolean selected) {
		if (mContent != null) {
			mOriginSelected.clear();
			if (list != null) {
				for (int i = 0; i < mContent.size(); i++) {
					T item = mContent.get(i);
					if (list.contains(item.data)) {
						mOriginSelected.add(item);
						if (selected) {
							mSelected.add(item);
						}
					}
				}
			}
		}
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		T item = getItem(position);
		View baseView = convertView;
		PhotoItemView view;
		final Checkable checkable;
		if (convertView == null) {
			view = new PhotoItemView(mContext);
			baseView = view;
			checkable = (Checkable) baseView;
		} else {
			view = (PhotoItemView) convertView;
			checkable = (Checkable) baseView;
		}
		item.loadImage(mContext, ImageLoader.getInstance(), mDefaultDisplayOptions,
				view.getPhoto());
		if (mMultiplePick) {
			if (mOnItemChecked != null) {
				// The listener is attached again on every bind so that it captures this call's
				// position; a recycled row would otherwise report the position it was first built
				// for.
				view.getCheck().setOnCheckedChangeListener(
						new CheckBoxWithPaddingFix.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CheckBoxWithPaddingFix checkBox,
									boolean isChecked) {
								// Mirrors the check state onto the item view before notifying the
								// listener.
								checkable.setChecked(isChecked);
								mOnItemChecked.onCheckedChanged(position, isChecked);
							}
						});
			}
			// The check state is restored from mSelected on each bind, since a recycled view still
			// holds the previous item's state.
			view.setChecked(mSelected.contains(item));
		} else {
			// In single-pick mode the check box is hidden entirely.
			view.getCheck().setVisibility(View.GONE);
		}
		return baseView;
	}

	public void setOnItemCheckedListener(OnItemCheckedListener listener) {
		mOnItemChecked = listener;
	}

	public interface OnItemCheckedListener {
		public void onCheckedChanged(int position, boolean isChecked);
	}
}
