/*
 * Starts the asynchronous submit for an explore item. Invoke builds a SubmitActionCoroutine from
 * the captured context, item, free and VIP flags, the three Function1 callbacks, the standby id,
 * the tracking provider and the dialog state. It then hands the coroutine to
 * CoroutineLauncher.launch with the captured scope. Here onDismiss is a Function1, unlike the
 * Function0 used by ExploreItemContent.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.track.WidgetInfoProvider;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.standby.StandbyId;

public final class ExploreItemLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final ExploreItemData item;
    public final boolean isFree;
    public final boolean isVip;
    public final Function1 onOpen;
    public final Function1 onDismiss;
    public final Function1 onStateChange;
    public final StandbyId standbyId;
    public final WidgetInfoProvider widgetInfoProvider;
    /**
     * Handed to the coroutine as the same MutableState instance rather than a snapshot of its
     * value.
     */
    public final MutableState dialogState;

    public ExploreItemLaunchAction(CoroutineScope scope, Context context, ExploreItemData item, boolean isFree, boolean isVip, Function1 onOpen, Function1 onDismiss, Function1 onStateChange, StandbyId standbyId, WidgetInfoProvider widgetInfoProvider, MutableState dialogState) {
        this.scope = scope;
        this.context = context;
        this.item = item;
        this.isFree = isFree;
        this.isVip = isVip;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.onStateChange = onStateChange;
        this.standbyId = standbyId;
        this.widgetInfoProvider = widgetInfoProvider;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // A new action object is built on every invoke, so each call launches its own coroutine
        // body. The trailing null fills the coroutine's last constructor parameter.
        SubmitActionCoroutine action = new SubmitActionCoroutine(this.context, this.item, this.isFree, this.isVip, this.onOpen, this.onDismiss, this.onStateChange, this.standbyId, this.widgetInfoProvider, this.dialogState, null);
        CoroutineLauncher.launch(this.scope, null, 0, action, 3);
        return Unit.INSTANCE;
    }
}
