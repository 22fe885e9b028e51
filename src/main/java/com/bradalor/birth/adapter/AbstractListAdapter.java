/*
 * Keeps a generic list of items for an Android list view and leaves building each row (getView) to
 * subclasses. A null list is treated as empty. Every mutator changes mContent in place, and none
 * of them calls notifyDataSetChanged, so callers must notify after changing data. The constructor
 * and setContents keep the caller's list reference itself, so edits made here also change that
 * list.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseAdapter {
	protected List<T> mContent;
	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Selected row position. It starts at 0, so the first row counts as selected until another
	 * index is set, and subclasses compare it with the row position.
	 */
	private int selectIndex = 0;

	private long userMatchID;

	public AbstractListAdapter(Context context, List<T> value) {
		mContext = context;
		mContent = value;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mContent == null ? 0 : mContent.size();
	}

	@Override
	public T getItem(int position) {
		if (mContent == null || position < 0 || position >= mContent.size()) {
			return null;
		}
		return mContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids shift whenever items are inserted or removed.
		return position;
	}

	public void setContents(List<T> c) {
		this.mContent = c;
	}

	public List<T> getContents() {
		return mContent;
	}

	/**
	 * An equal item already in the list is removed before inserting, so the index applies to the
	 * shortened list: with [a, b, c], addItem(0, c) gives [c, a, b].
	 */
	public void addItem(int i, T item) {
		if (mContent == null) {
			mContent = new ArrayList<T>();
		}
		if (null != item) {
			mContent.remove(item);
		}
		mContent.add(i, item);
	}

	public boolean addItem(T item) {
		if (mContent == null) {
			mContent = new ArrayList<T>();
		}
		// A duplicate by equals is refused and the call returns false.
		if (!mContent.contains(item)) {
			return mContent.add(item);
		}
		return false;
	}

	public T removeItemAt(int i) {
		if (mContent == null) {
			return null;
		}
		return mContent.remove(i);
	}

	public boolean removeItem(T item) {
		if (mContent == null)
			return false;
		return mContent.remove(item);
	}

	public boolean addAll(List<T> items) {
		if (mContent == null) {
			mContent = new ArrayList<T>();
		}
		if (null != items) {
			// Each candidate is checked against the growing list, so repeats inside items are also
			// added once. The method returns true for any non-null items, even if nothing was
			// added.
			for (int i = 0; i < items.size(); i++) {
				T tempObject = items.get(i);
				if (!mContent.contains(tempObject)) {
					mContent.add(tempObject);
				}
			}
			return true;
		}
		return false;
	}
	
	public boolean addAllData(List<T> items) {
		if (mContent == null) {
			mContent = new ArrayList<T>();
		}
		if (null != items) {
			// Replaces the contents rather than appending, and skips the duplicate checks.
			mContent.clear();
			mContent.addAll(items);
			return true;
		}
		return false;
	}

	public boolean removeAll(List<T> items) {
		if (mContent == null)
			return false;
		else
			return mContent.removeAll(items);
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public long getUserMatchID() {
		return userMatchID;
	}

	public void setUserMatchID(long userMatchID) {
		this.userMatchID = userMatchID;
	}

}
