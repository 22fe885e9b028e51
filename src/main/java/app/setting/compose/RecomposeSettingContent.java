package app.setting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.belvinor.android.box.data.ExploreItemData;

import o0o00OO0.OooOOOo_2;

import o0o00oOO.OooO0OO_2;
import o0o00oOO.OooO0o0_2;

import app.analytics.WidgetUtils;

/**
 * Restart body for WidgetSetting. It replays the call with the arguments it captured whenever its
 * scope is recomposed on its own.
 */
public final class RecomposeSettingContent implements OooO0o0_2 {
    public final ExploreItemData data;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final OooO0o0_2 firstSlot;
    public final OooO0o0_2 secondSlot;
    public final OooO0OO_2 headerSlot;
    public final OooO0OO_2 bodySlot;
    public final OooO0OO_2 footerSlot;
    public final int changedFlags;

    public RecomposeSettingContent(ExploreItemData data, boolean isEnabled, boolean isChecked, OooO0o0_2 firstSlot, OooO0o0_2 secondSlot, OooO0OO_2 headerSlot, OooO0OO_2 bodySlot, OooO0OO_2 footerSlot, int changedFlags) {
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
        // OR-ing in bit 0 forces the restarted call to run rather than skip. updateChangedFlags
        // then rewrites the remaining bits for a restart.
        WidgetUtils.WidgetSetting(data, isEnabled, isChecked, firstSlot, secondSlot, headerSlot, bodySlot, footerSlot, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return OooOOOo_2.OooO00o;
    }
}
