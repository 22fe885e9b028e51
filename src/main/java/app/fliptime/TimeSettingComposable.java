/*
 * Serves two nested composable lambdas from one Function2 class, and the constructor used decides
 * which through caseId. Case 1 is the outer layer: it wraps the content in BoxCompose and creates
 * a case-0 instance as its inner composable, passing along the same data, selected flag and
 * fragment. Case 0 draws SubmitWidget for non-null data. It works out the VIP requirement from the
 * fragment's widget config and remembers three callbacks: a check-then-go action, a data loader,
 * and an update action that saves the chosen style and position through the view model.
 */
package app.fliptime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import app.shortcut.ShortcutActionHandler;
import app.ui.base.ComposeUtilsKt;
import app.ui.components.SubmitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeSettingComposable implements Function2 {
    /**
     * 0 means the inner SubmitWidget body and 1 the outer BoxCompose wrapper; the two constructors
     * differ only in parameter order.
     */
    public final int caseId;
    public final ExploreItemData data;
    public final boolean selected;
    /**
     * Despite the name, this holds the fragment, which also serves as the key for the remembered
     * callbacks.
     */
    public final TimeWidgetSettingFragment viewModel;

    public TimeSettingComposable(ExploreItemData data, boolean z, TimeWidgetSettingFragment fragment) {
        this.caseId = 0;
        this.data = data;
        this.selected = z;
        this.viewModel = fragment;
    }

    public TimeSettingComposable(TimeWidgetSettingFragment fragment, ExploreItemData data, boolean z) {
        this.caseId = 1;
        this.viewModel = fragment;
        this.data = data;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low change bits equal to 2 mean that no input changed; if the composer also
                // allows skipping, the earlier output is reused and nothing below runs.
                if (((intValue & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The group key 746139068 matches the key that case 1 passes to
                        // composableLambda, so both refer to the same composable.
                        ComposerKt.traceEventStart(746139068, intValue, -1, "io.belvinor.android.box.ui.time.Time2x2SettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (Time2x2SettingFragment.kt:123)");
                    }
                    ExploreItemData data = this.data;
                    // With null data nothing is drawn, but the trace is still closed below.
                    if (data != null) {
                        TimeWidgetSettingFragment fragment = this.viewModel;
                        ExploreItemData exploreItemData = fragment.getWidgetData();
                        boolean z = false;
                        ExploreItemConfig expConfig;
                        // needVip is true only when the widget data, its config and the needVip
                        // flag are all present and true; any null makes it false.
                        if (exploreItemData != null && (expConfig = exploreItemData.getConfig()) != null && expConfig.getNeedVip()) {
                            z = true;
                        }
                        boolean needVip = z;
                        composer.startReplaceableGroup(-745364874);
                        Object rememberedValue = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion;
                        if (rememberedValue == companion.getEmpty()) {
                            // Remembered once: the action takes no inputs, so it is never rebuilt.
                            // SubmitWidget's gate goes on to the add/update step only when its check answers true.
                            rememberedValue = app.ui.components.SubmitAdaptersKt.checkThenGo(new ShortcutActionHandler(11));
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1 onAction = (Function1) rememberedValue;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-745363335);
                        // The non-short-circuit | makes both changedInstance checks run every
                        // time, and the loader is rebuilt whenever the fragment or the data
                        // instance changes.
                        boolean changedInstance = composer.changedInstance(fragment) | composer.changedInstance(data);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                            rememberedValue2 = WidgetDataLoaderKt.widgetDataLoader(fragment, data);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function1 onLoad = (Function1) rememberedValue2;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(-745358724);
                        // The update action depends only on the fragment, so a change of data
                        // alone keeps the remembered instance.
                        boolean changedInstance2 = composer.changedInstance(fragment);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changedInstance2 || rememberedValue3 == companion.getEmpty()) {
                            // It is built with a null continuation, so it acts as a template; each
                            // invocation copies it through create() with a real continuation.
                            rememberedValue3 = new ViewModelUpdateAction(fragment, null);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function1 onUpdate = (Function1) rememberedValue3;
                        composer.endReplaceableGroup();
                        SubmitKt.SubmitWidget(null, data, this.selected, needVip, onAction, null, onLoad, onUpdate, composer, 24576, 33);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (((intValue2 & 3) == 2) && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-380464368, intValue2, -1, "io.belvinor.android.box.ui.time.Time2x2SettingFragment.setupView.<anonymous>.<anonymous> (Time2x2SettingFragment.kt:122)");
                    }
                    ExploreItemData data2 = this.data;
                    boolean z2 = this.selected;
                    TimeWidgetSettingFragment fragment2 = this.viewModel;
                    // A new case-0 instance is created on each pass of the outer lambda, and it
                    // carries the current data, selected flag and fragment into the inner one.
                    ComposeUtilsKt.BoxCompose(fragment2, ComposableLambdaKt.composableLambda(composer2, 746139068, true, new TimeSettingComposable(data2, z2, fragment2)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
