package app.markread.callback;

import io.belvinor.android.widget.refresh.RefreshLayout;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a refresh layout with a listener list and a mutable offset.
 */
public final class RefreshState {
    public final RefreshLayout layout;
    public final ArrayList listeners;
    public int offset;

    public RefreshState(RefreshLayout refreshLayout) {
        this.layout = refreshLayout;
        this.listeners = new ArrayList();
    }

    public final RefreshLayout getRefreshLayout() {
        return layout;
    }

    /**
     * Moves the content (the layout's second child) to the new offset, as onLayout places it,
     * stores the offset and hands it to the listeners.
     */
    public final void changeOffset(int newOffset) {
        View child = layout.getChildAt(1);
        if (child != null) {
            child.offsetTopAndBottom(newOffset - child.getTop());
        }
        offset = newOffset;
        for (Object listener : new ArrayList<Object>(listeners)) {
            ((Function1) listener).invoke(newOffset);
        }
    }
}
