package com.bradalor.birth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A {@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout} that decides
 * from its first child (list/grid or any other view) whether it can scroll up.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

	public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp() {
		// Expects the layout to hold at least one child.
		View firstChild = getChildAt(0);
		if (firstChild instanceof AbsListView) {
			AbsListView absListView = ((AbsListView) firstChild);
			// An empty list counts as not scrollable; otherwise it can scroll up if the first row
			// isn't position 0 or sits above the top padding.
			return absListView.getChildCount() > 0
					&& (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView
							.getPaddingTop());
		} else {
			return firstChild.getScrollY() > 0;
		}
	}
}
