/*
 * Forwards each RecyclerView adapter notification to one no-argument callback, whether it is a
 * full change, a ranged change with or without payload, an insert, a move or a remove.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.lambda.WidgetLambda;

public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Called once per notification with no positions, counts or payload, so the receiver cannot
     * tell what changed.
     */
    public final WidgetLambda callback;

    public AdapterObserver(WidgetLambda widgetLambda) {
        this.callback = widgetLambda;
    }

    @Override
    public final void onChanged() {
        this.callback.invoke();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        this.callback.invoke();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        this.callback.invoke();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        this.callback.invoke();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        this.callback.invoke();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        this.callback.invoke();
    }
}
