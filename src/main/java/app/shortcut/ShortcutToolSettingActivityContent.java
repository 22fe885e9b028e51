/*
 * Composable content for ShortcutToolSettingActivity, split by kind into an outer and an inner
 * body. The outer body (any kind but 0) wraps a kind-0 instance in BoxCompose. The inner body
 * collects the activity's view-model flows as Compose state and relaunches a remembered loader
 * whenever those values change. It then passes the activity's widget data and the payment channel
 * list to ShortcutToolKt.ShortcutToolSettingPage.
 */
package app.shortcut;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity;

import java.util.List;

import app.ui.base.ComposeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutToolSettingActivityContent implements Function2 {
    /**
     * Selects the body: 0 is the inner settings content, and any other value is the outer wrapper.
     */
    public final int kind;
    public final ShortcutToolSettingActivity activity;

    public ShortcutToolSettingActivityContent(ShortcutToolSettingActivity shortcutToolSettingActivity, int i) {
        this.kind = i;
        this.activity = shortcutToolSettingActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int changed;
        switch (this.kind) {
            case 0:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // When the changed bits say nothing changed and the composer is skipping, the
                // whole group is skipped and the last output is kept.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-158964381, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity.onCreate.<anonymous>.<anonymous> (ShortcutToolSettingActivity.kt:131)");
                    }
                    int stable = ShortcutToolSettingActivity.$stable;
                    // The four current flow values serve as LaunchedEffect keys, so a change to
                    // any one of them cancels and restarts the loader.
                    Object[] effectKeys = new Object[4];
                    String widgetFamily = null;
                    // Each collected state recomposes this body when its flow emits a new value.
                    State statusState = SnapshotStateKt.collectAsState(this.activity.getWidgetViewModel().statusFlow, null, composer, 0, 1);
                    State baseState = SnapshotStateKt.collectAsState(this.activity.getWidgetViewModel().baseFlow, null, composer, 0, 1);
                    State enabledState = SnapshotStateKt.collectAsState(this.activity.getShortcutViewModel().enabledState, null, composer, 0, 1);
                    State pendingState = SnapshotStateKt.collectAsState(this.activity.getWidgetViewModel().pendingLabel, null, composer, 0, 1);
                    effectKeys[0] = statusState.getValue();
                    effectKeys[1] = baseState.getValue();
                    effectKeys[2] = enabledState.getValue();
                    effectKeys[3] = pendingState.getValue();
                    composer.startReplaceableGroup(-704218533);
                    // The loader is rebuilt only when the activity instance differs from the
                    // remembered one or nothing has been remembered yet, so recompositions with
                    // the same activity reuse it.
                    boolean activityChanged = composer.changedInstance(this.activity);
                    Object remembered = composer.rememberedValue();
                    if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ShortcutToolSettingLoader(this.activity, null);
                        composer.updateRememberedValue(remembered);
                    }
                    Function2 loader = (Function2) remembered;
                    composer.endReplaceableGroup();
                    EffectsKt.LaunchedEffect(effectKeys, loader, composer, 0);
                    State payChannelState = SnapshotStateKt.collectAsState(this.activity.getShortcutViewModel().payChannelFlow, null, composer, 0, 1);
                    // Two different WidgetViewModel types are in play: the shortcut one from
                    // getShortcutViewModel and app.widget.store's from getWidgetViewModel. The
                    // page takes them in that order.
                    WidgetViewModel shortcutViewModel = this.activity.getShortcutViewModel();
                    app.widget.store.WidgetViewModel widgetViewModel = this.activity.getWidgetViewModel();
                    // A missing widget data, config or field falls back to the empty string, so
                    // the page never receives null for name, description or family. For example, a
                    // null widgetData yields three empty strings.
                    ExploreItemData exploreItem = this.activity.widgetData;
                    String name;
                    if (exploreItem != null) {
                        name = exploreItem.getName();
                    } else {
                        name = null;
                    }
                    String emptyText = "";
                    if (name == null) {
                        name = "";
                    }
                    ExploreItemData exploreItem1 = this.activity.widgetData;
                    ExploreItemConfig config;
                    String description;
                    if (exploreItem1 != null && (config = exploreItem1.getConfig()) != null) {
                        description = config.getDescription();
                    } else {
                        description = null;
                    }
                    if (description == null) {
                        description = "";
                    }
                    ExploreItemData exploreItem2 = this.activity.widgetData;
                    if (exploreItem2 != null) {
                        widgetFamily = exploreItem2.getWidgetFamily();
                    }
                    // The family fallback is applied inline here, while name and description were
                    // defaulted above.
                    ShortcutToolKt.ShortcutToolSettingPage(shortcutViewModel, widgetViewModel, name, description, widgetFamily != null ? widgetFamily : emptyText, (List) payChannelState.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Both bodies return Unit whether they ran or skipped.
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Same skip rule as the inner body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-550471497, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity.onCreate.<anonymous> (ShortcutToolSettingActivity.kt:130)");
                    }
                    // composableLambda remembers the lambda under key -158964381, the same key
                    // kind 0 traces with. It swaps in the freshly built kind-0 instance on each
                    // pass.
                    ComposeUtilsKt.BoxCompose(this.activity, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -158964381, true, new ShortcutToolSettingActivityContent(this.activity, 0)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
