/*
 * Creates and remembers the app selector state for a composition and starts loading apps into it.
 * The state survives recompositions and is tied to a remembered LazyListState. A LaunchedEffect
 * keyed on that state runs LoadAppsCoroutine with the given list.
 */
package app.selector;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import kotlin.jvm.functions.Function2;

public abstract class ApplicationSelectorStateKt {
    /**
     * Two fixed label strings, built once when the class loads.
     */
    public static final List defaultLabels = Arrays.asList(new String[]{"\u97f3\u4e50", "Music"});

    public static final AppSelectorState rememberApplicationSelectorState(List list, Composer composer, int i) {
        composer.startReplaceableGroup(2042524453);
        // Bit 0 of i marks list as defaulted: i = 1 replaces it with an empty list, and i = 0
        // keeps the caller's list.
        if ((i & 1) != 0) {
            list = CollectionsKt.emptyList();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2042524453, 0, -1, "io.belvinor.android.box.ui.folder.ui.app_selector.rememberApplicationSelectorState (ApplicationSelectorState.kt:14)");
        }
        final LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
        composer.startReplaceableGroup(-639698424);
        boolean changed = composer.changed(listState);
        Object rememberedValue = composer.rememberedValue();
        // A new AppSelectorState is made only when the list state instance changed or nothing was
        // remembered yet, so the same state lasts through ordinary recompositions.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new AppSelectorState(listState);
            composer.updateRememberedValue(rememberedValue);
        }
        final AppSelectorState appSelectorState = (AppSelectorState)rememberedValue;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-639695285);
        boolean instanceChanged = composer.changedInstance(appSelectorState) | composer.changedInstance(list);
        Object coroutine = composer.rememberedValue();
        // The effect block is rebuilt when the state or the list instance changes. LaunchedEffect
        // restarts only when its key, appSelectorState, changes, so a new list alone does not
        // relaunch a running load.
        if (instanceChanged || coroutine == Composer.Companion.getEmpty()) {
            final List apps = list;
            coroutine = (Function2) (scope, continuation) -> new LoadAppsCoroutine(appSelectorState, apps).invoke((kotlin.coroutines.Continuation) continuation);
            composer.updateRememberedValue(coroutine);
        }
        Function2 effect = (Function2)coroutine;
        composer.endReplaceableGroup();
        EffectsKt.LaunchedEffect(appSelectorState, effect, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the top; groups must end in the reverse order of their
        // starts.
        composer.endReplaceableGroup();
        return appSelectorState;
    }
}
