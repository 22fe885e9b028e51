/*
 * Replays a call to the SubmitWidget overload that takes update and VIP crown flags plus submit,
 * success, error and VIP-required callbacks, using the composer passed to invoke. Unlike
 * ExploreItemContent, it also forwards a second int, defaultFlags, after the changed flags. That
 * overload therefore receives both ints.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import io.belvinor.android.box.data.ExploreItemData;

public final class ExploreItemLayoutContent implements Function2 {
    public final Modifier modifier;
    public final ExploreItemData item;
    public final boolean isUpdate;
    public final boolean isVipCrownShown;
    public final Function1 onSubmit;
    public final Function1 onSuccess;
    public final Function1 onError;
    public final Function1 onVipRequired;
    public final int flags;
    public final int defaultFlags;

    public ExploreItemLayoutContent(Modifier modifier, ExploreItemData item, boolean isUpdate, boolean isVipCrownShown, Function1 onSubmit, Function1 onSuccess, Function1 onError, Function1 onVipRequired, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.item = item;
        this.isUpdate = isUpdate;
        this.isVipCrownShown = isVipCrownShown;
        this.onSubmit = onSubmit;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onVipRequired = onVipRequired;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Only flags is adjusted. With flags 0 and defaultFlags 6, SubmitWidget receives
        // updateChangedFlags(1) followed by 6.
        SubmitKt.SubmitWidget(this.modifier, this.item, this.isUpdate, this.isVipCrownShown, this.onSubmit, this.onSuccess, this.onError, this.onVipRequired, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
