/*
 * Repeats one WidgetUtils.WidgetSetting call with arguments captured at construction. invoke takes
 * only the Composer from p1 and ignores p2, so every call passes the same data, flags and slot
 * lambdas.
 */
package app.setting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.belvinor.android.box.data.ExploreItemData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.analytics.WidgetUtils;

public final class RecomposeSettingContent implements Function2 {
    public final ExploreItemData data;
    public final boolean isEnabled;
    public final boolean isChecked;
    /**
     * The two Function2 slots and three Function1 callbacks are handed to WidgetSetting in the
     * order they are stored here.
     */
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function1 headerSlot;
    public final Function1 bodySlot;
    public final Function1 footerSlot;
    /**
     * Changed flags from the captured call; invoke sets the lowest bit before passing them on.
     */
    public final int changedFlags;

    public RecomposeSettingContent(ExploreItemData data, boolean isEnabled, boolean isChecked, Function2 firstSlot, Function2 secondSlot, Function1 headerSlot, Function1 bodySlot, Function1 footerSlot, int changedFlags) {
        this.data = data;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.headerSlot = headerSlot;
        this.bodySlot = bodySlot;
        this.footerSlot = footerSlot;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changedFlags | 1 sets bit 0 before updateChangedFlags, e.g. 0 becomes 1 and 6 becomes 7,
        // while values that already have bit 0 set stay as they are.
        WidgetUtils.WidgetSetting(data, isEnabled, isChecked, firstSlot, secondSlot, headerSlot, bodySlot, footerSlot, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
