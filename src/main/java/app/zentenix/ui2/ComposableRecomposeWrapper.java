/*
 * Replays one of eight composable screens when Compose restarts a scope. Each instance stores a
 * selector, the caller's changed flags and a content callback. invoke(composer, _) forwards that
 * callback and the composer to the screen the selector picks. Every branch ORs 1 into the stored
 * flags and runs the result through updateChangedFlags before the call, so each restart goes
 * through the same flag handling.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.music.detail.TextScreen;
import app.pager.sync.SentenceScreens;
import app.permission.dialog.PermissionSettingKt;
import app.sysinfo.SystemInfoComposables2;
import app.ui.material.MaterialAggregateLandingUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ComposableRecomposeWrapper implements Function2 {
    /**
     * The flags from the original call. They are reused unchanged on every invocation, so one
     * instance always restarts with the same input flags.
     */
    public final int changedFlags;
    public final int kind;
    public final Function0 content;

    public ComposableRecomposeWrapper(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        ((Integer) obj2).intValue();
        int i2 = this.changedFlags;
        // Kinds 0 to 6 each map to one screen. Any other value, including negatives, falls to the
        // default branch, so kind 7 and kind 42 both run finishBottomUI.
        switch (i) {
            case 0:
                // Example: stored flags of 6 become 7 before updateChangedFlags, because the low
                // bit is added on top of whatever the first call passed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ZenteNixSettingKt.locationSetting(this.content, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NotificationListUiKt.NotificationList(this.content, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                MaterialAggregateLandingUiKt.emptyUi(this.content, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                TextScreen.TextScreenContent(this.content, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                SentenceScreens.SentenceDetail(this.content, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                SystemInfoComposables2.systemInfo(this.content, (Composer) obj, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                SystemInfoComposables2.systemOverview(this.content, (Composer) obj, updateChangedFlags7);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                PermissionSettingKt.finishBottomUI(this.content, (Composer) obj, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}
