package app.markread.callback;

import io.belvinor.android.widget.refresh.RefreshLayout;

import java.util.ArrayList;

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
}
