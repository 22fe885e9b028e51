/*
 * Compose content for the explore search activity, where the mode selects one of two nested
 * levels. The default level sets up keyboard focus handling and wraps a mode-0 instance in
 * BoxCompose. The mode-0 level reads the activity's view model state and builds three remembered
 * callbacks bound to the activity. It then draws the search screen with them. Both levels skip
 * when Compose reports no changes and bracket their work with trace events.
 */
package app.explore.search2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.explore.state.SearchUiState;

import app.ui.base.ComposeUtilsKt;

import app.ui.components.InputsKt;

import app.widget4.LambdaDispatcher;

import io.belvinor.android.box.ui.search.ExploreSearchActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class SearchScreenContent implements Function2
{
    public final ExploreSearchActivity activity;
    public final int mode;

    public SearchScreenContent(ExploreSearchActivity exploreSearchActivity, int i)
    {
        mode = i;
        activity = exploreSearchActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The outer level builds its inner content as a mode-0 instance under composableLambda key
        // 2058208933, which is the same key the mode-0 branch traces with.
        switch(mode) {
            case 0: {
                Composer composer = (Composer)obj;
                int changed = ((Number)obj1).intValue();
                // The low two bits of changed hold the change state. When they equal 2 and the
                // composer is skipping, earlier output is reused and nothing else runs; changed 2
                // or 6 both give 2.
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls run only while tracing is active, and each traceEventStart is
                    // matched by traceEventEnd after the work.
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2058208933, changed, -1, "io.belvinor.android.box.ui.search.ExploreSearchActivity.onCreate.<anonymous>.<anonymous> (ExploreSearchActivity.kt:25)");
                    }
                    SearchUiState uiState = activity.getViewModel();
                    // Each callback is cached in its own replaceable group with a fixed key, which
                    // keeps the remembered slots in the same order across recompositions. A new
                    // object is created only when the slot is empty or the activity instance has
                    // changed.
                    composer.startReplaceableGroup(1706132483);
                    boolean changedFirst = composer.changedInstance(activity);
                    Object first = composer.rememberedValue();
                    if(changedFirst || first == Composer.Companion.getEmpty()) {
                        first = new SearchActionHandler(activity, 0);
                        composer.updateRememberedValue(first);
                    }
                    Function1 firstHandler = (Function1)first;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(1706161526);
                    boolean changedDispatcher = composer.changedInstance(activity);
                    Object dispatcher = composer.rememberedValue();
                    if(changedDispatcher || dispatcher == Composer.Companion.getEmpty()) {
                        dispatcher = new LambdaDispatcher(activity, 6);
                        composer.updateRememberedValue(dispatcher);
                    }
                    Function0 lambdaDispatcher = (Function0)dispatcher;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(1706164761);
                    boolean changedSecond = composer.changedInstance(activity);
                    Object second = composer.rememberedValue();
                    if(changedSecond || second == Composer.Companion.getEmpty()) {
                        second = new SearchActionHandler(activity, 1);
                        composer.updateRememberedValue(second);
                    }
                    Function1 secondHandler = (Function1)second;
                    composer.endReplaceableGroup();
                    // The state and the three cached callbacks are passed in this order, and the
                    // trailing 0 is the changed flags for the call.
                    ExploreSearchKt.searchScreen(uiState, firstHandler, lambdaDispatcher, secondHandler, composer, 0);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)obj;
                int changed = ((Number)obj1).intValue();
                if((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2020639495, changed, -1, "io.belvinor.android.box.ui.search.ExploreSearchActivity.onCreate.<anonymous> (ExploreSearchActivity.kt:23)");
                    }
                    InputsKt.AppKeyboardFocusManager(composer, 0);
                    // The inner lambda is marked tracked with true, and 48 is the changed flags
                    // passed to BoxCompose along with the activity.
                    ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer, 2058208933, true, new SearchScreenContent(activity, 0)), composer, 48);
                    if(ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
