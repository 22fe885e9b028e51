/*
 * Gates the explore item's add click behind a predicate. Invoke wraps the captured values in an
 * ExploreItemClickAction and hands it to shouldProceed. Only when that predicate returns true does
 * it call SubmitKt.onAddClick itself, with the same values. The fields match
 * ExploreItemClickAction's plus the predicate, and every invoke returns Unit.
 */
package app.ui.components;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.track.WidgetInfoProvider;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemConditionalAction implements Function0 {
    public final Function1 shouldProceed;
    public final Context context;
    public final WidgetInfoProvider widgetInfoProvider;
    public final Function0 onOpen;
    public final boolean isFree;
    public final ExploreItemData item;
    public final boolean isVip;

    public ExploreItemConditionalAction(Function1 shouldProceed, Context context, WidgetInfoProvider widgetInfoProvider, Function0 onOpen, boolean isFree, ExploreItemData item, boolean isVip) {
        this.shouldProceed = shouldProceed;
        this.context = context;
        this.widgetInfoProvider = widgetInfoProvider;
        this.onOpen = onOpen;
        this.isFree = isFree;
        this.item = item;
        this.isVip = isVip;
    }

    @Override
    public final Object invoke() {
        ExploreItemClickAction clickAction = new ExploreItemClickAction(this.context, this.widgetInfoProvider, this.onOpen, this.isFree, this.item, this.isVip);
        // The predicate receives the click action object and must return a Boolean, since its
        // result is cast. When it returns false nothing else happens here.
        if (((Boolean) this.shouldProceed.invoke(clickAction)).booleanValue()) {
            SubmitKt.onAddClick(this.context, this.widgetInfoProvider, this.onOpen, this.isFree, this.item, this.isVip);
        }
        return Unit.INSTANCE;
    }
}
