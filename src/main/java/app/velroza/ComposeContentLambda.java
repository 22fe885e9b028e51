/*
 * Supplies the composable content for three screens, chosen by kind: the preview activity, the
 * countdown-day setting page and the material search fragment. Kind 0 and the default kind wrap
 * their content in BoxCompose through a keyed composableLambda. Kind 1 gathers the title,
 * description, family and item list from the activity and its State, then calls
 * countDownSettingPage with a remembered callback. Every branch returns Unit and skips its body
 * when the composer reports nothing to redo.
 */
package app.velroza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;
import io.belvinor.android.box.ui.countdown.CountDownDayActivity;

import java.util.List;

import app.ui.binding.PagerHeaderBinding;

import app.ui.base.ComposeUtilsKt;

import app.birth.util.AppUtilsKt;

import app.explore.search.MaterialSearchFragment;
import app.explore.search.SearchContent;

import app.countdown.widget.CountDownDayAction;

import widget.viewmodel.WidgetViewModel;

import kotlin.Unit;

/**
 * The kind fixes what the captured values must be. Kind 0 needs an VelroZaPreviewActivity and a
 * String, kind 1 a CountDownDayActivity and a State holding a List. Any other kind needs a
 * MaterialSearchFragment and a PagerHeaderBinding. A mismatched pair fails the casts at
 * composition time.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch on every invoke; 0 and 1 are explicit, and anything else is the search
     * screen.
     */
    public final int kind;
    /**
     * First captured value, cast to the host object of the chosen kind.
     */
    public final Object capturedA;
    /**
     * Second captured value: the text for kind 0, the list State for kind 1, and the header
     * binding otherwise.
     */
    public final Object capturedB;

    public ComposeContentLambda(int kind, Object capturedA, Object capturedB) {
        this.kind = kind;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int flags = ((Number) second).intValue();
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the previous output of this group is kept.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1937161459, flags, -1, "io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity.onCreate.<anonymous> (VelroZaPreviewActivity.kt:131)");
                    }
                    VelroZaPreviewActivity activity = (VelroZaPreviewActivity) this.capturedA;
                    // The composableLambda with a fixed key lets the composer keep the same
                    // content lambda across recompositions, so BoxCompose sees a stable instance.
                    ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer, 1602906809, true, app.home.ComposableContents.content(new PreviewContentComposable(activity, (String) this.capturedB))), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) first;
                int flags2 = ((Number) second).intValue();
                // Unlike kind 0, the host cast runs before the skip check, so a wrong capturedA
                // fails even on a skipped pass.
                CountDownDayActivity countDownDayActivity = (CountDownDayActivity) this.capturedA;
                if ((flags2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2056362410, flags2, -1, "io.belvinor.android.box.ui.countdown.CountDownDayActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CountDownDayActivity.kt:141)");
                    }
                    int position = CountDownDayActivity.$stable;
                    WidgetViewModel countDownViewModel = countDownDayActivity.getCountDownViewModel();
                    app.widget.store.WidgetViewModel mainViewModel = countDownDayActivity.getMainViewModel();
                    ExploreItemData exploreItemData = countDownDayActivity.widgetData;
                    String name;
                    if (exploreItemData != null) {
                        name = exploreItemData.getName();
                    } else {
                        name = null;
                    }
                    // A null widgetData or a null name both give an empty title.
                    String title = name == null ? "" : name;
                    ExploreItemData configItem = countDownDayActivity.widgetData;
                    ExploreItemConfig config;
                    String description;
                    // Any null link, whether widgetData, its config or the description, yields an
                    // empty description.
                    if (configItem != null && (config = configItem.getConfig()) != null) {
                        description = config.getDescription();
                    } else {
                        description = null;
                    }
                    if (description == null) {
                        description = "";
                    }
                    ExploreItemData familyItem = countDownDayActivity.widgetData;
                    String widgetFamily = null;
                    if (familyItem != null) {
                        widgetFamily = familyItem.getWidgetFamily();
                    }
                    // The family falls back to the empty string the same way.
                    String family = widgetFamily == null ? "" : widgetFamily;
                    State itemListState = (State) this.capturedB;
                    // Reading the State's value during composition makes this scope recompose when
                    // the list changes.
                    List itemList = (List) itemListState.getValue();
                    // The replaceable group keeps the remembered slot at a fixed position within
                    // this body.
                    composer2.startReplaceableGroup(-1879937929);
                    boolean changedActivity = composer2.changedInstance(countDownDayActivity);
                    Object rememberedObject = composer2.rememberedValue();
                    // The CountDownDayAction is built once and reused on later passes; it is
                    // rebuilt only when a different activity instance is passed.
                    if (changedActivity || rememberedObject == Composer.Companion.getEmpty()) {
                        rememberedObject = new CountDownDayAction(countDownDayActivity, 3);
                        composer2.updateRememberedValue(rememberedObject);
                    }
                    composer2.endReplaceableGroup();
                    // The remembered callback is cast to a one-argument function for the setting
                    // page.
                    AppUtilsKt.countDownSettingPage(countDownViewModel, mainViewModel, title, description, family, itemList, (kotlin.jvm.functions.Function1) rememberedObject, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) first;
                int flags3 = ((Number) second).intValue();
                // As in kind 1, the fragment cast comes before the skip check.
                MaterialSearchFragment materialSearchFragment = (MaterialSearchFragment) this.capturedA;
                if ((flags3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(486617498, flags3, -1, "io.belvinor.android.box.ui.material.search.MaterialSearchFragment.setupView.<anonymous>.<anonymous> (MaterialSearchFragment.kt:119)");
                    }
                    // The null together with the trailing default mask 1 keeps the default
                    // coroutine context; the State triggers recomposition when the flow's value
                    // changes.
                    State resultsState = SnapshotStateKt.collectAsState(materialSearchFragment.getViewModel().getHasResultsFlow(), null, composer3, 0, 1);
                    State loadingState = SnapshotStateKt.collectAsState(materialSearchFragment.getViewModel().getLoadingFlow(), null, composer3, 0, 1);
                    // The two State objects are passed on unread, so this scope does not read
                    // their values itself.
                    ComposeUtilsKt.BoxCompose(materialSearchFragment, ComposableLambdaKt.composableLambda(composer3, -781426066, true, app.home.ComposableContents.content(new SearchContent(materialSearchFragment, (PagerHeaderBinding) this.capturedB, loadingState, resultsState))), composer3, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
