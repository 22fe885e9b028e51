/*
 * Composes the GIF widget settings content in two nested layers, and the constructor's argument
 * order picks the layer. The outer layer (kind 1) hosts a BoxCompose for the fragment. Its content
 * is a composableLambda wrapping a new inner instance (kind 0) with the same item, flag and
 * fragment. The inner layer shows SubmitWidget for the item, with three callbacks kept in
 * remembered slots. These callbacks survive recomposition and are rebuilt when the fragment or
 * item instance changes. Both layers skip their body when Compose reports nothing changed.
 */
package app.widget.gif;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import app.ui.components.SubmitAdaptersKt;
import app.ui.components.SubmitKt;

import app.ui.base.ComposeUtilsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SetupViewLambda implements Function2 {
    /**
     * 0 selects the inner SubmitWidget layer, and any other value selects the outer BoxCompose
     * layer. The constructor used sets it.
     */
    public final int kind;
    public final ExploreItemData item;
    public final boolean showButton;
    public final GifWidgetEditFragment fragment;

    /**
     * The item, flag, fragment argument order builds the inner layer (kind 0).
     */
    public SetupViewLambda(ExploreItemData data, boolean z, GifWidgetEditFragment fragment) {
        this.kind = 0;
        this.item = data;
        this.showButton = z;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // allows skipping. In that case skipToGroupEnd keeps the earlier output.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-356376192, intValue, -1, "io.belvinor.android.box.ui.gif.GifWidgetSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (GifWidgetSettingFragment.kt:166)");
                    }
                    ExploreItemData exploreItemData = this.item;
                    // With a null item nothing is emitted, but the trace start and end calls still
                    // pair up.
                    if (exploreItemData != null) {
                        Object empty = Composer.Companion.getEmpty();
                        ExploreItemConfig config = exploreItemData.getConfig();
                        // A missing config counts as no VIP page. Otherwise the config decides,
                        // given an empty list.
                        boolean needShowVipPage = config != null && config.needShowVipPage(CollectionsKt.emptyList());
                        composer.startReplaceableGroup(-1521389995);
                        GifWidgetEditFragment gifWidgetEditFragment = this.fragment;
                        boolean changedInstance = composer.changedInstance(gifWidgetEditFragment);
                        Object clickRemembered = composer.rememberedValue();
                        // Rebuilds the click callback when the fragment instance differs from the
                        // last composition or the slot was never filled. The group keys hold each
                        // slot at a fixed position, so every startReplaceableGroup needs its
                        // matching end.
                        if (changedInstance || clickRemembered == empty) {
                            clickRemembered = SubmitAdaptersKt.checkThenGo(new WidgetSettingLambda(gifWidgetEditFragment, 5));
                            composer.updateRememberedValue(clickRemembered);
                        }
                        Function1 clickAction = (Function1) clickRemembered;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1521378893);
                        // Uses | rather than || so both changedInstance calls run every time and
                        // each records its value. The save callback depends on both the fragment
                        // and the item.
                        boolean changed = composer.changedInstance(gifWidgetEditFragment) | composer.changedInstance(exploreItemData);
                        Object itemRemembered = composer.rememberedValue();
                        if (changed || itemRemembered == empty) {
                            itemRemembered = new SaveWidgetCoroutine(gifWidgetEditFragment, exploreItemData);
                            composer.updateRememberedValue(itemRemembered);
                        }
                        Function1 itemAction = (Function1) itemRemembered;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-1521374787);
                        boolean changedInstance2 = composer.changedInstance(gifWidgetEditFragment);
                        Object updateRemembered = composer.rememberedValue();
                        if (changedInstance2 || updateRemembered == empty) {
                            // Built with a null continuation. It is stored as a Function1, so
                            // whoever invokes it supplies the continuation then.
                            updateRemembered = new WidgetUpdateSuspend(gifWidgetEditFragment, null);
                            composer.updateRememberedValue(updateRemembered);
                        }
                        Function1 updateAction = (Function1) updateRemembered;
                        composer.endReplaceableGroup();
                        // The first and sixth arguments are null. The item, button flag, VIP flag
                        // and three callbacks fill the rest, and the trailing 0 and 33 are passed
                        // as they are.
                        SubmitKt.SubmitWidget(null, exploreItemData, this.showButton, needShowVipPage, clickAction, null, itemAction, updateAction, composer, 0, 33);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2101133740, intValue2, -1, "io.belvinor.android.box.ui.gif.GifWidgetSettingFragment.setupView.<anonymous>.<anonymous> (GifWidgetSettingFragment.kt:165)");
                    }
                    GifWidgetEditFragment gifWidgetEditFragment2 = this.fragment;
                    ExploreItemData exploreItemData2 = this.item;
                    boolean z = this.showButton;
                    // The key given to composableLambda matches the one the inner layer traces
                    // with. The inner instance uses the item, flag, fragment order, so it gets
                    // kind 0.
                    ComposeUtilsKt.BoxCompose(gifWidgetEditFragment2, ComposableLambdaKt.composableLambda(composer2, -356376192, true, new SetupViewLambda(exploreItemData2, z, gifWidgetEditFragment2)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The fragment, item, flag argument order builds the outer layer (kind 1).
     */
    public SetupViewLambda(GifWidgetEditFragment fragment, ExploreItemData data, boolean z) {
        this.kind = 1;
        this.fragment = fragment;
        this.item = data;
        this.showButton = z;
    }
}
