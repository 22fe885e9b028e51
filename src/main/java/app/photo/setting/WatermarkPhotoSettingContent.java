/*
 * Composable content for the watermark photo setup screen, in two layers chosen by mode. The outer
 * layer wraps a mode-0 instance in BoxCompose for the owner fragment, and mode 0 draws
 * SubmitWidget for the item when it is not null. Unlike PhotoSettingContent, there is no standby
 * provider layer between them. The panel's click, save and update actions are remembered per
 * fragment, so recomposition reuses them.
 */
package app.photo.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;
import app.ui.components.SubmitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

public final class WatermarkPhotoSettingContent implements Function2 {
    // 0: submit panel, otherwise: outer content
    public final int mode;
    public final ExploreItemData data;
    public final boolean watermarkEnabled;
    public final WatermarkWidgetFragment2 owner;

    /**
     * Builds the mode-0 panel; the three-argument form with the fragment first builds the outer
     * layer, mode 1.
     */
    public WatermarkPhotoSettingContent(ExploreItemData exploreItemData, boolean z, WatermarkWidgetFragment2 watermarkWidgetFragment2) {
        this.mode = 0;
        this.data = exploreItemData;
        this.watermarkEnabled = z;
        this.owner = watermarkWidgetFragment2;
    }

    public WatermarkPhotoSettingContent(WatermarkWidgetFragment2 watermarkWidgetFragment2, ExploreItemData exploreItemData, boolean z) {
        this.mode = 1;
        this.owner = watermarkWidgetFragment2;
        this.data = exploreItemData;
        this.watermarkEnabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                // Compose skip check: changed bits equal to 2 while the composer is skipping, such
                // as i = 2, jump to the group end without drawing.
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-283738977, i, -1, "io.belvinor.android.box.ui.photo.WatermarkPhotoSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (WatermarkPhotoSettingFragment.kt:107)");
                    }
                    ExploreItemData item = this.data;
                    // Null data draws nothing inside the traced region.
                    if (item != null) {
                        WatermarkWidgetFragment2 fragment = this.owner;
                        // VIP comes from the owner's exploreItem field, not from the config of the
                        // data drawn here. A null item, a null config or a false flag each give
                        // false.
                        ExploreItemData exploreItem = fragment.exploreItem;
                        ExploreItemConfig config;
                        boolean showVip;
                        if (exploreItem != null && (config = exploreItem.getConfig()) != null && config.getNeedVip()) {
                            showVip = true;
                        } else {
                            showVip = false;
                        }
                        // Remembered in its own group and rebuilt only when the slot is empty or
                        // the fragment instance changes.
                        composer.startReplaceableGroup(-843375938);
                        boolean invalid = composer.changedInstance(fragment);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new WidgetSetupCallback(fragment, 5);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 clickAction = (Function1) remembered;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-843364866);
                        // The save action captures both the fragment and the item, so a change to
                        // either one rebuilds it.
                        boolean invalid2 = composer.changedInstance(fragment) | composer.changedInstance(item);
                        Object remembered2 = composer.rememberedValue();
                        if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = new SaveWidgetSuspendLambda(fragment, item, null);
                            composer.updateRememberedValue(remembered2);
                        }
                        Function1 saveAction = (Function1) remembered2;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-843360723);
                        boolean invalid3 = composer.changedInstance(fragment);
                        Object remembered3 = composer.rememberedValue();
                        if (invalid3 || remembered3 == Composer.Companion.getEmpty()) {
                            // The state action reads the owner's position and photoPath when it
                            // runs, so it depends only on the fragment instance.
                            remembered3 = new WatermarkStateLambda(fragment, null);
                            composer.updateRememberedValue(remembered3);
                        }
                        Function1 updateAction = (Function1) remembered3;
                        composer.endReplaceableGroup();
                        // The save and update actions take the slots that PhotoSettingContent
                        // fills with insert and update, with the same null and flag arguments
                        // around them.
                        SubmitKt.SubmitWidget(null, item, this.watermarkEnabled, showVip, clickAction, null, saveAction, updateAction, composer, 0, 33);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any nonzero mode, in practice 1 from the second constructor, is the outer layer.
            default: {
                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();
                if ((i & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1461378829, i, -1, "io.belvinor.android.box.ui.photo.WatermarkPhotoSettingFragment.setupView.<anonymous>.<anonymous> (WatermarkPhotoSettingFragment.kt:106)");
                    }
                    ExploreItemData item = this.data;
                    boolean watermarkEnabled = this.watermarkEnabled;
                    WatermarkWidgetFragment2 fragment = this.owner;
                    // The composableLambda key here matches the one the mode-0 trace starts with,
                    // so the wrapped panel runs under that group.
                    ComposeUtilsKt.BoxCompose(fragment,
                            (Function2) ComposableLambdaKt.composableLambda(composer, -283738977, true,
                                    new WatermarkPhotoSettingContent(item, watermarkEnabled, fragment)),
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
