/*
 * Replays a call to the SubmitWidget overload that takes selection and enabled flags plus the open
 * and dismiss callbacks. All widget arguments and the changed flags are fixed at construction.
 * Only the composer comes from each invoke, and the call returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemContent implements Function2 {
    public final Modifier modifier;
    public final ExploreItemData item;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final boolean isFree;
    public final boolean isVip;
    public final Function1 onOpen;
    public final Function0 onDismiss;
    public final int flags;

    public ExploreItemContent(Modifier modifier, ExploreItemData item, boolean isSelected, boolean isEnabled, boolean isFree, boolean isVip, Function1 onOpen, Function0 onDismiss, int flags) {
        this.modifier = modifier;
        this.item = item;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isFree = isFree;
        this.isVip = isVip;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags, so a flags value of
        // 4 reaches SubmitWidget as updateChangedFlags(5). The changed argument given to invoke is
        // not what is forwarded.
        SubmitKt.SubmitWidget(this.modifier, this.item, this.isSelected, this.isEnabled, this.isFree, this.isVip, this.onOpen, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
