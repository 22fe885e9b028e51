/*
 * Wraps an explore item's add click as a no-argument callback. The constructor captures the
 * context, tracking provider, open callback, item and its free and VIP flags. Each invoke passes
 * them to SubmitKt.onAddClick in that order and returns Unit.
 */
package app.ui.components;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.track.WidgetInfoProvider;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemClickAction implements Function0 {
    public final Context context;
    public final WidgetInfoProvider widgetInfoProvider;
    public final Function0 onOpen;
    public final boolean isFree;
    public final ExploreItemData item;
    public final boolean isVip;

    public ExploreItemClickAction(Context context, WidgetInfoProvider widgetInfoProvider, Function0 onOpen, boolean isFree, ExploreItemData item, boolean isVip) {
        this.context = context;
        this.widgetInfoProvider = widgetInfoProvider;
        this.onOpen = onOpen;
        this.isFree = isFree;
        this.item = item;
        this.isVip = isVip;
    }

    @Override
    public final Object invoke() {
        // The values are the ones captured at construction, so a stored action runs with the state
        // it was built with.
        SubmitKt.onAddClick(this.context, this.widgetInfoProvider, this.onOpen, this.isFree, this.item, this.isVip);
        return Unit.INSTANCE;
    }
}
