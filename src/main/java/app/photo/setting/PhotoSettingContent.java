/*
 * Composable content for the photo widget setup screen, built as three nested layers that this one
 * class serves through its mode. The outer layer wraps a mode-1 instance in BoxCompose for the
 * host fragment. Mode 1 provides the fragment's standby id as LocalStandbyState around a mode-0
 * instance, and mode 0 draws SubmitWidget for the item data when it is not null. The data and
 * watermarkEnabled values pass unchanged from the outer layer down to the panel.
 */
package app.photo.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.standby.StandbyCompositionLocals;
import app.ui.base.ComposeUtilsKt;
import app.ui.components.SubmitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

public final class PhotoSettingContent implements Function2 {
    // 0: submit panel, 1: composition local wrapper, otherwise: outer content
    public final int mode;
    public final ExploreItemData data;
    public final boolean watermarkEnabled;
    public final WatermarkWidgetFragment host;

    /**
     * Builds the innermost, mode-0 panel; the other constructor takes the mode explicitly and is
     * used for the two outer layers.
     */
    public PhotoSettingContent(ExploreItemData exploreItemData, boolean z, WatermarkWidgetFragment watermarkWidgetFragment) {
        this.mode = 0;
        this.data = exploreItemData;
        this.watermarkEnabled = z;
        this.host = watermarkWidgetFragment;
    }

    public PhotoSettingContent(WatermarkWidgetFragment watermarkWidgetFragment, ExploreItemData exploreItemData, boolean z, int mode) {
        this.mode = mode;
        this.host = watermarkWidgetFragment;
        this.data = exploreItemData;
        this.watermarkEnabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                // Standard Compose skip check: when the low two bits of the changed flags equal 2
                // and the composer is skipping, as with i = 2 and skipping true, nothing is
                // redrawn and skipToGroupEnd runs instead.
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1280018020, i, -1, "io.belvinor.android.box.ui.photo.PhotoSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoSettingFragment.kt:176)");
                    }
                    ExploreItemData item = this.data;
                    // With null data the panel draws nothing, although the trace events still open
                    // and close around it.
                    if (item != null) {
                        WatermarkWidgetFragment fragment = this.host;
                        ExploreItemData exploreItem = fragment.getSelectedItem();
                        ExploreItemConfig config;
                        boolean showVip;
                        // VIP is read only from the host's selected item config. The config of the
                        // data passed here is not consulted.
                        if (exploreItem != null && (config = exploreItem.getConfig()) != null && config.getNeedVip()) {
                            showVip = true;
                        } else {
                            showVip = false;
                        }
                        // Each action is remembered in its own replaceable group and rebuilt only
                        // when the slot is empty or the fragment instance changed. Recomposition
                        // therefore passes the same function objects to SubmitWidget.
                        composer.startReplaceableGroup(1370510680);
                        boolean invalid = composer.changedInstance(fragment);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new WidgetSetupHandler(fragment, 11);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 clickAction = (Function1) remembered;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(1370522911);
                        // The insert action also captures the item, so a change to either the
                        // fragment or the item instance rebuilds it.
                        boolean invalid2 = composer.changedInstance(fragment) | composer.changedInstance(item);
                        Object remembered2 = composer.rememberedValue();
                        if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = new PhotoCountLambda(fragment, item, null);
                            composer.updateRememberedValue(remembered2);
                        }
                        Function1 insertAction = (Function1) remembered2;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(1370531365);
                        boolean invalid3 = composer.changedInstance(fragment);
                        Object remembered3 = composer.rememberedValue();
                        if (invalid3 || remembered3 == Composer.Companion.getEmpty()) {
                            // The update action reads position, pendingItems and pattern from the
                            // fragment when it runs, not when it is remembered, so only the
                            // fragment instance is checked.
                            remembered3 = new PhotoUpdateLambda(fragment, null);
                            composer.updateRememberedValue(remembered3);
                        }
                        Function1 updateAction = (Function1) remembered3;
                        composer.endReplaceableGroup();
                        // The click, insert and update actions fill the fifth, seventh and eighth
                        // parameters, and the VIP flag comes from the check above.
                        SubmitKt.SubmitWidget(null, item, this.watermarkEnabled, showVip, clickAction, null, insertAction, updateAction, composer, 0, 33);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                // Same skip check as the panel layer, applied to the provider layer.
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2087197476, i, -1, "io.belvinor.android.box.ui.photo.PhotoSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (PhotoSettingFragment.kt:175)");
                    }
                    // The key passed to composableLambda below matches the key the mode-0 trace
                    // starts with, tying the wrapped lambda to that layer's group.
                    ProvidableCompositionLocal local = StandbyCompositionLocals.LocalStandbyState;
                    WatermarkWidgetFragment fragment = this.host;
                    // Provides the fragment's StandbyId as LocalStandbyState to everything under
                    // the mode-0 content.
                    CompositionLocalKt.CompositionLocalProvider(local.provides(fragment.getStandbyId()),
                            (Function2) ComposableLambdaKt.composableLambda(composer, -1280018020, true,
                                    new PhotoSettingContent(this.data, this.watermarkEnabled, fragment)),
                            composer, ProvidedValue.$stable | 0x30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 takes this outer branch. The second constructor accepts
            // any int, so a value such as 2 also lands here.
            default: {
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1109953544, i, -1, "io.belvinor.android.box.ui.photo.PhotoSettingFragment.setupView.<anonymous>.<anonymous> (PhotoSettingFragment.kt:174)");
                    }
                    boolean z = this.watermarkEnabled;
                    WatermarkWidgetFragment fragment = this.host;
                    // BoxCompose receives the fragment and a lambda keyed the same as the mode-1
                    // trace, which renders the standby provider and then the panel.
                    ComposeUtilsKt.BoxCompose(fragment,
                            (Function2) ComposableLambdaKt.composableLambda(composer, -2087197476, true,
                                    new PhotoSettingContent(fragment, this.data, z, 1)),
                            composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
