/*
 * Composable body for the shortcut tool settings page. It reads the enabled, VIP and item state,
 * remembers two coroutine callbacks, and renders ShortcutToolKt.ShortcutToolWidgetSetting with
 * them. The page owner, widget view model, context and several State holders are captured at
 * construction, and state values are read on each run so that changes to them recompose this body.
 * The selection callback wraps a WidgetInsertCoroutine and the dismiss callback wraps a
 * ShortcutRefreshCoroutine, and each is rebuilt only when its inputs change.
 */
package app.shortcut;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutToolSettingPageLambda implements Function2 {
    public final State $enabled$delegate;
    public final WidgetViewModel $pageOwner;
    public final String $description;
    public final Context $context;
    public final State $exploreItem$delegate;
    public final PagerState $pagerState;
    public final State $label$delegate;
    public final app.widget.store.WidgetViewModel viewModel;
    public final String $name;
    public final List $options;
    public final State $selected$delegate;
    public final State $showVip$delegate;
    public final String $widgetFamily;

    public ShortcutToolSettingPageLambda(WidgetViewModel pageOwner, app.widget.store.WidgetViewModel widgetViewModel, String name, PagerState pagerState, String description, String widgetFamily, List options, State selectedState, Context context, State labelState, State enabledState, State showVipState, State exploreItemState) {
        this.$pageOwner = pageOwner;
        this.viewModel = widgetViewModel;
        this.$name = name;
        this.$pagerState = pagerState;
        this.$description = description;
        this.$widgetFamily = widgetFamily;
        this.$options = options;
        this.$selected$delegate = selectedState;
        this.$context = context;
        this.$label$delegate = labelState;
        this.$enabled$delegate = enabledState;
        this.$showVip$delegate = showVipState;
        this.$exploreItem$delegate = exploreItemState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skips the whole body when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1494057956, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolSettingPage.<anonymous> (ShortcutTool.kt:100)");
            }
            boolean enabled = (Boolean) this.$enabled$delegate.getValue();
            boolean showVip = (Boolean) this.$showVip$delegate.getValue();
            // needVip starts true and is cleared only when showVip is false and the item's config
            // is absent or does not require VIP. For example, showVip false with a null config
            // gives false, while showVip true gives true whatever the config says.
            boolean needVip = true;
            State exploreItemState = this.$exploreItem$delegate;
            if (!showVip) {
                ExploreItemConfig config = ((ExploreItemData) exploreItemState.getValue()).getConfig();
                if (config == null || !config.getNeedVip()) {
                    needVip = false;
                }
            }
            ExploreItemData exploreItem = (ExploreItemData) exploreItemState.getValue();
            composer.startReplaceableGroup(1124668900);
            // The checks are joined with bitwise | so that each changed call runs and records its
            // key in the slot table. A short-circuit || would leave later keys unrecorded and make
            // the next comparison wrong.
            boolean selectedChanged = composer.changed(this.$selected$delegate)
                    | composer.changedInstance(this.$pageOwner)
                    | composer.changedInstance(this.$context)
                    | composer.changedInstance(this.viewModel);
            Object remembered = composer.rememberedValue();
            // A new WidgetInsertCoroutine replaces the remembered one only when the selected
            // state, owner, context or view model changed, or on first composition.
            if (selectedChanged || remembered == Composer.Companion.getEmpty()) {
                WidgetInsertCoroutine insertCoroutine = new WidgetInsertCoroutine(this.$pageOwner, this.$context, this.viewModel, this.$selected$delegate, null);
                composer.updateRememberedValue(insertCoroutine);
                remembered = insertCoroutine;
            }
            Function1 onSelected = (Function1) remembered;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1124694962);
            boolean labelChanged = composer.changedInstance(this.$pageOwner)
                    | composer.changedInstance(this.viewModel)
                    | composer.changed(this.$label$delegate);
            Object rememberedRefresh = composer.rememberedValue();
            // The refresh callback depends on the owner, the view model and the label state, and
            // is rebuilt under the same rule.
            if (labelChanged || rememberedRefresh == Composer.Companion.getEmpty()) {
                rememberedRefresh = new ShortcutRefreshCoroutine(this.$pageOwner, this.viewModel, this.$label$delegate, null);
                composer.updateRememberedValue(rememberedRefresh);
            }
            Function1 onDismiss = (Function1) rememberedRefresh;
            composer.endReplaceableGroup();
            // needVip goes in the fifth slot and enabled in the seventh, and the two trailing
            // arguments are zero change-flag words.
            ShortcutToolKt.ShortcutToolWidgetSetting(this.$pageOwner, this.viewModel, this.$name, this.$pagerState, needVip, this.$description, enabled, this.$widgetFamily, this.$options, exploreItem, onSelected, onDismiss, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
