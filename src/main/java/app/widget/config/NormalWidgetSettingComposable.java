/*
 * Compose content for the normal widget setting screen, in two layers chosen by kind. Kind 1
 * passes the fragment and a composable lambda to ComposeUtilsKt.BoxCompose. That lambda holds a
 * kind 0 instance with the same fields, which decides whether the VIP page is needed and calls
 * SubmitWidget for the item. Kind 0 remembers four lambdas keyed on the fragment, and two of them
 * also on the callback and item, so recomposition reuses them until those instances change.
 */
package app.widget.config;

import widgetedit.LabelContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;
import app.ui.binding.SelectionPageBinding;
import app.ui.components.SubmitAdaptersKt;
import app.ui.components.SubmitKt;

import kotlin.collections.CollectionsKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

public final class NormalWidgetSettingComposable implements kotlin.jvm.functions.Function2 {

    /**
     * 0 from the first constructor for the inner content, 1 from the second for the outer wrapper;
     * the constructors differ only in parameter order and this value.
     */
    public final int kind;
    public final ExploreItemData data;
    public final boolean showFooter;
    /**
     * Holds the NormalWidgetEditFragment whose permissionGranted state is read and which keys
     * every remembered lambda.
     */
    public final NormalWidgetEditFragment viewModel;
    public final SelectionPageBinding callback;

    public NormalWidgetSettingComposable(ExploreItemData exploreItemData, boolean showFooter, NormalWidgetEditFragment normalWidgetEditFragment, SelectionPageBinding selectionPageBinding) {
        this.kind = 0;
        this.data = exploreItemData;
        this.showFooter = showFooter;
        this.viewModel = normalWidgetEditFragment;
        this.callback = selectionPageBinding;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The low two bits of changed equal 2 when the caller signals no parameter change;
                // only then, and while the composer is skipping, is the body skipped. For example,
                // changed 6 (binary 110) gives 6 & 3 = 2.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Key -1095055860 matches the key the kind 1 branch gives composableLambda
                        // for this content.
                        ComposerKt.traceEventStart(-1095055860, changed, -1, "io.belvinor.android.box.ui.common.NormalWidgetSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (NormalWidgetSettingFragment.kt:206)");
                    }
                    ExploreItemData exploreItemData = this.data;
                    // A null item renders nothing, but the trace is still ended below.
                    if (exploreItemData != null) {
                        NormalWidgetEditFragment normalWidgetEditFragment = this.viewModel;
                        boolean granted = ((Boolean) normalWidgetEditFragment.permissionGranted.getValue()).booleanValue();
                        // needVip stays true when permission is granted. Otherwise it holds only
                        // if a config exists and needShowVipPage with an empty list returns true,
                        // so granted false with a null config gives false.
                        boolean needVip = true;
                        if (!granted) {
                            ExploreItemConfig config = exploreItemData.getConfig();
                            if (config == null || !config.needShowVipPage(CollectionsKt.emptyList())) {
                                needVip = false;
                            }
                        }
                        // Each start/end pair with a fixed key brackets one remembered slot, so
                        // the four lookups must keep this order to read back their own values.
                        composer.startReplaceableGroup(-449247638);
                        boolean labelChanged = composer.changedInstance(normalWidgetEditFragment);
                        Object rememberedLabel = composer.rememberedValue();
                        // The label action is rebuilt only when the fragment instance changed or
                        // the slot is still empty; otherwise the stored one is reused.
                        if (labelChanged || rememberedLabel == Composer.Companion.getEmpty()) {
                            // checkThenGo wraps a LabelContent of kind 9; the stored result is
                            // cast to Function1 below.
                            rememberedLabel = SubmitAdaptersKt.checkThenGo(new LabelContent(normalWidgetEditFragment, 9));
                            composer.updateRememberedValue(rememberedLabel);
                        }
                        kotlin.jvm.functions.Function1 labelAction = (kotlin.jvm.functions.Function1) rememberedLabel;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-449226245);
                        boolean vipStateChanged = composer.changedInstance(normalWidgetEditFragment);
                        Object rememberedVipState = composer.rememberedValue();
                        if (vipStateChanged || rememberedVipState == Composer.Companion.getEmpty()) {
                            // Stored with a null continuation; each invoke of it creates a fresh
                            // running copy via create.
                            rememberedVipState = new VipStateSuspendLambda(normalWidgetEditFragment, null);
                            composer.updateRememberedValue(rememberedVipState);
                        }
                        kotlin.jvm.functions.Function1 vipStateAction = (kotlin.jvm.functions.Function1) rememberedVipState;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-449224389);
                        // The non-short-circuit | makes changedInstance run for all three keys, so
                        // each one's current instance is recorded even when an earlier key already
                        // changed.
                        boolean itemClickChanged = composer.changedInstance(normalWidgetEditFragment) | composer.changedInstance(this.callback) | composer.changedInstance(exploreItemData);
                        Object rememberedItemClick = composer.rememberedValue();
                        if (itemClickChanged || rememberedItemClick == Composer.Companion.getEmpty()) {
                            rememberedItemClick = new ItemClickAction2(normalWidgetEditFragment, this.callback, exploreItemData, null);
                            composer.updateRememberedValue(rememberedItemClick);
                        }
                        kotlin.jvm.functions.Function1 itemClickAction = (kotlin.jvm.functions.Function1) rememberedItemClick;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-449220558);
                        // HeaderContent is keyed on the same three instances as the item-click
                        // action.
                        boolean headerChanged = composer.changedInstance(normalWidgetEditFragment) | composer.changedInstance(this.callback) | composer.changedInstance(exploreItemData);
                        Object rememberedHeader = composer.rememberedValue();
                        if (headerChanged || rememberedHeader == Composer.Companion.getEmpty()) {
                            rememberedHeader = new HeaderContent(normalWidgetEditFragment, this.callback, exploreItemData, null);
                            composer.updateRememberedValue(rememberedHeader);
                        }
                        kotlin.jvm.functions.Function1 headerAction = (kotlin.jvm.functions.Function1) rememberedHeader;
                        composer.endReplaceableGroup();
                        // The null first and sixth arguments are paired with default mask 33, so those
                        // parameters take their default values (the sixth is the pin preview, which
                        // the style block above, a WidgetThemeType, is not).
                        SubmitKt.SubmitWidget(null, exploreItemData, this.showFooter, needVip, labelAction, null, itemClickAction, headerAction, composer, 0, 33);
                    }
                    // Pairs with traceEventStart above; both are guarded so tracing adds no work
                    // when it is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                // Skipping keeps this group's previous output.
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // Same skip test as kind 0.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1288340536, changed, -1, "io.belvinor.android.box.ui.common.NormalWidgetSettingFragment.setupView.<anonymous>.<anonymous> (NormalWidgetSettingFragment.kt:205)");
                    }
                    NormalWidgetEditFragment normalWidgetEditFragment = this.viewModel;
                    SelectionPageBinding selectionPageBinding = this.callback;
                    ExploreItemData exploreItemData = this.data;
                    // The inner kind 0 instance gets the same four fields and is wrapped in a
                    // tracked composableLambda keyed -1095055860, which BoxCompose receives along
                    // with the fragment.
                    ComposeUtilsKt.BoxCompose(normalWidgetEditFragment, ComposableLambdaKt.composableLambda(composer, -1095055860, true, new NormalWidgetSettingComposable(exploreItemData, this.showFooter, normalWidgetEditFragment, selectionPageBinding)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the outer wrapper (kind 1), which hands the kind 0 content to BoxCompose.
     */
    public NormalWidgetSettingComposable(NormalWidgetEditFragment normalWidgetEditFragment, ExploreItemData exploreItemData, boolean showFooter, SelectionPageBinding selectionPageBinding) {
        this.kind = 1;
        this.viewModel = normalWidgetEditFragment;
        this.data = exploreItemData;
        this.showFooter = showFooter;
        this.callback = selectionPageBinding;
    }
}
