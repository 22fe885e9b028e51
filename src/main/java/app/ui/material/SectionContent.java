/*
 * Restart lambda for two landing composables that take a scope and a LandingViewModel. Kind 0
 * calls materialAggregateLandingScreen, and any other kind calls materialAggregateLandingContent.
 * Both get the captured scope and view model, with the saved flags marked by bit 0 as a forced
 * restart.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.track.WidgetInfoProvider;

public final class SectionContent implements Function2 {
    public final int changed;
    public final int kind;
    public final WidgetInfoProvider scope;
    /**
     * The same view model instance goes to every restart, so both composables read its shared
     * flows.
     */
    public final LandingViewModel viewModel;

    public SectionContent(WidgetInfoProvider widgetInfoProvider, LandingViewModel landingViewModel, int i, int i2) {
        this.kind = i2;
        this.scope = widgetInfoProvider;
        this.viewModel = landingViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composeObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                // OR with 1 sets the force bit so the screen recomposes fully.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MaterialAggregateLandingUiKt.materialAggregateLandingScreen(this.scope, this.viewModel, composer2, updateChangedFlags);
                break;
            default:
                Composer composer3 = (Composer) composeObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Gets the same scope and view model as kind 0, but draws only the content part.
                MaterialAggregateLandingUiKt.materialAggregateLandingContent(this.scope, this.viewModel, composer3, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
