/*
 * Renders the setting fragment's content, choosing between an onboarding guide and the main
 * settings screen based on the guide state the view model publishes. It collects getGuideFlow() as
 * lifecycle-aware State and builds one remembered ZenteNixPermissionCheck from the context, the
 * fragment and that state. The same callback is passed to whichever screen is shown. While the
 * guide has an unfinished event, NewBeeGuide is drawn from the state's fields; otherwise
 * zenteNixSetting receives the view model. Each remembered object lives in its own replaceable
 * group, so its slot stays in place between recompositions.
 */
package app.zentenix.ui2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.obrenia.ui.ActionFunction;
import app.bluetooth.ui.GuideUiState;
import app.bluetooth.ui.NewBeeGuideKt;
import app.bluetooth.ui.NewBeeGuideUiState;
import app.standby.DialogActionRunner;
import app.ui.components.GuideType;
import app.ui.components.SubmitKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

public final class ZenteNixSettingContent implements Function2 {
    /**
     * Despite its name, this field holds the fragment. The view model is reached through
     * getViewModel() each time it is needed.
     */
    public final ZenteNixSettingFragment viewModel;

    public ZenteNixSettingContent(ZenteNixSettingFragment zenteNixSettingFragment) {
        this.viewModel = zenteNixSettingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When no parameter changed and the composer may skip, the whole body is skipped,
        // including the flow collection, and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-746191982, intValue, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (ZenteNixSettingFragment.kt:94)");
            }
            Context context2 = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ZenteNixSettingFragment zenteNixSettingFragment = this.viewModel;
            State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle((StateFlow) zenteNixSettingFragment.getViewModel().getGuideFlow(), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            composer.startReplaceableGroup(809122360);
            // Bitwise OR instead of || makes every changed check run on each pass. This way every
            // key is compared and stored even when an earlier one already differs.
            boolean changedInstance = composer.changedInstance(context2) | composer.changedInstance(zenteNixSettingFragment) | composer.changed(collectAsStateWithLifecycle);
            Object rememberedValue = composer.rememberedValue();
            Object zenteNixPermissionCheck = rememberedValue;
            if (changedInstance || zenteNixPermissionCheck == Composer.Companion.getEmpty()) {
                ZenteNixPermissionCheck zenteNixPermissionCheck2 = new ZenteNixPermissionCheck(context2, zenteNixSettingFragment, collectAsStateWithLifecycle);
                composer.updateRememberedValue(zenteNixPermissionCheck2);
                zenteNixPermissionCheck = zenteNixPermissionCheck2;
            }
            Function0 function0 = (Function0) zenteNixPermissionCheck;
            composer.endReplaceableGroup();
            // Each branch opens its own group with a distinct key. Switching from the guide to the
            // settings screen therefore replaces the guide's slots instead of reusing them.
            if (((GuideUiState) collectAsStateWithLifecycle.getValue()).hasUnfinishedEvent()) {
                composer.startReplaceableGroup(-685721944);
                String subtitle = ((GuideUiState) collectAsStateWithLifecycle.getValue()).getSubtitle(context2);
                int illustrationRes = ((GuideUiState) collectAsStateWithLifecycle.getValue()).getIllustrationRes();
                String buttonText = ((GuideUiState) collectAsStateWithLifecycle.getValue()).getButtonText(context2);
                int currentEventIndex = ((GuideUiState) collectAsStateWithLifecycle.getValue()).getCurrentEventIndex();
                // The step count is read directly from the size of the events list, not from a
                // separate field.
                int size = ((GuideUiState) collectAsStateWithLifecycle.getValue()).events.size();
                boolean needsSpecialPermission = ((GuideUiState) collectAsStateWithLifecycle.getValue()).needsSpecialPermission();
                ZenteNixViewModel viewModel = zenteNixSettingFragment.getViewModel();
                composer.startReplaceableGroup(809178676);
                boolean changedInstance2 = composer.changedInstance(viewModel);
                Object rememberedValue2 = composer.rememberedValue();
                Object obreNiaActions = rememberedValue2;
                if (changedInstance2 || obreNiaActions == Composer.Companion.getEmpty()) {
                    // The goSettingPage reference is remembered per view model instance: a new
                    // view model yields a new reference, and otherwise the stored one is reused.
                    obreNiaActions = new ActionFunction(0, viewModel, ZenteNixViewModel.class, "goSettingPage", "goSettingPage()V", 0, 17);
                    composer.updateRememberedValue(obreNiaActions);
                }
                KFunction booleanConsumer = (KFunction) obreNiaActions;
                composer.endReplaceableGroup();
                boolean shouldShowRewardAd = SubmitKt.shouldShowRewardAd();
                String previewVideoPath = ((GuideUiState) collectAsStateWithLifecycle.getValue()).getPreviewVideoPath();
                Function0 function02 = (Function0) booleanConsumer;
                composer.startReplaceableGroup(809184962);
                // The dialog runner is also keyed on the permission callback, so a rebuilt
                // permission check rebuilds this runner as well.
                boolean changed = composer.changed(collectAsStateWithLifecycle) | composer.changed(function0) | composer.changedInstance(context2) | composer.changedInstance(zenteNixSettingFragment);
                Object rememberedValue3 = composer.rememberedValue();
                Object dialogActionRunner = rememberedValue3;
                if (changed || dialogActionRunner == Composer.Companion.getEmpty()) {
                    DialogActionRunner dialogActionRunner2 = new DialogActionRunner(function0, context2, zenteNixSettingFragment, collectAsStateWithLifecycle, 7);
                    composer.updateRememberedValue(dialogActionRunner2);
                    dialogActionRunner = dialogActionRunner2;
                }
                Function0 function03 = (Function0) dialogActionRunner;
                composer.endReplaceableGroup();
                // The guide values read in this pass are bundled, together with the two callbacks,
                // the preview path and the reward-ad flag, into a fresh NewBeeGuideUiState on
                // every run of this branch.
                NewBeeGuideKt.NewBeeGuide(androidx.compose.ui.Modifier.Companion, new NewBeeGuideUiState(subtitle, illustrationRes, buttonText, currentEventIndex, size, needsSpecialPermission, function02, function03, previewVideoPath, shouldShowRewardAd), composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-683464586);
                ZenteNixViewModel viewModel2 = zenteNixSettingFragment.getViewModel();
                composer.startReplaceableGroup(809239862);
                Object rememberedValue4 = composer.rememberedValue();
                Object indexedLabelSupplier = rememberedValue4;
                // No keys are used here. The GuideType is created on the first pass through this
                // branch and reused for as long as the group's slot remains.
                if (rememberedValue4 == Composer.Companion.getEmpty()) {
                    indexedLabelSupplier = new GuideType(17);
                    composer.updateRememberedValue(indexedLabelSupplier);
                }
                Function0 function04 = (Function0) indexedLabelSupplier;
                composer.endReplaceableGroup();
                ZenteNixSettingKt.zenteNixSetting(viewModel2, function04, function0, composer, 48);
                composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
