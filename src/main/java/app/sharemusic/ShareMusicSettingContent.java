/*
 * Builds the share-music settings screen as two nested composable bodies in one class. An instance
 * with any classId other than 0 wraps an instance with classId 0 in a composable lambda and hands
 * it to BoxCompose. The classId 0 body collects the view model's preview images and widget data,
 * and remembers a bottom sheet, an app selector and a coroutine scope. It reloads previews
 * whenever the widget data changes and passes everything, with two remembered actions, to
 * ShareMusicSettingPage. Both bodies skip when Compose reports that nothing changed.
 */
package app.sharemusic;

import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.appcompat.view.menu.ComposeNodeHelper;

import app.selector.AppListParser;
import app.selector.AppSelectorState;
import app.selector.ApplicationSelectorStateKt;
import app.standby.DialogActionRunner;
import app.ui.base.ComposeUtilsKt;
import app.util.Helpers;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShareMusicSettingContent implements Function2 {
    public final int classId;
    public final ShareMusicSettingActivity this$0;

    public ShareMusicSettingContent(ShareMusicSettingActivity shareMusicSettingActivity, int i) {
        this.classId = i;
        this.this$0 = shareMusicSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 is the inner page content, any other value the outer wrapper
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Skips only when the low two bits of the changed mask equal 2 and the composer
                // allows skipping. For example, a mask of 2 gives (2 & 3) ^ 2 = 0 and skips, while
                // a mask of 1 gives 3 and draws.
                if (((intValue & 3) ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key -1804395645 matches the one the outer body passes to
                        // composableLambda when it wraps this body.
                        ComposerKt.traceEventStart(-1804395645, intValue, -1, "io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity.onCreate.<anonymous>.<anonymous> (ShareMusicSettingActivity.kt:95)");
                    }
                    final ShareMusicSettingActivity shareMusicSettingActivity = this.this$0;
                    // Because these flows are collected as State, reading their values later makes
                    // this body recompose when the flows emit.
                    State collectAsState = SnapshotStateKt.collectAsState(shareMusicSettingActivity.getViewModel().getPreviewImages(), null, composer, 0, 1);
                    State collectAsState2 = SnapshotStateKt.collectAsState(shareMusicSettingActivity.getViewModel().getWidgetData(), null, composer, 0, 1);
                    // The sheet starts hidden, and the two null arguments fall back to their
                    // defaults.
                    ModalBottomSheetState rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, true, composer, 3078, 6);
                    ApplicationData.Companion.getClass();
                    // The selector starts from the app list parsed for this setting key.
                    AppSelectorState rememberApplicationSelectorState = ApplicationSelectorStateKt.rememberApplicationSelectorState(AppListParser.parseApps("key_share_music_selected_app"), composer, 0);
                    ExploreItemData exploreItemData = (ExploreItemData) collectAsState2.getValue();
                    composer.startReplaceableGroup(-1059584307);
                    // The loader lambda is rebuilt only when the activity instance changes or
                    // nothing is remembered yet, which keeps its identity stable across
                    // recompositions.
                    boolean changedInstance = composer.changedInstance(shareMusicSettingActivity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = (Function2) (scope, continuation) -> new SharePreviewLoader(shareMusicSettingActivity).invoke((Continuation) continuation);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function2 previewLoader = (Function2) rememberedValue;
                    composer.endReplaceableGroup();
                    // The effect is keyed on the widget data and the loader, so a new widget value
                    // cancels the running load and starts SharePreviewLoader again.
                    EffectsKt.LaunchedEffect(exploreItemData, previewLoader, composer, 0);
                    // Equivalent of rememberCoroutineScope()
                    Object rememberedScope = ComposeNodeHelper.startGroupsAndGetRemembered(773894976, composer, -492369756);
                    Composer.Companion companion = Composer.Companion;
                    // The scope is created once and wrapped in a canceller remembered with the
                    // composition, so leaving the composition cancels it. Later passes reuse the
                    // remembered object.
                    Object rememberCanceller = rememberedScope == companion.getEmpty()
                            ? Helpers.rememberCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer), composer)
                            : rememberedScope;
                    // These two endReplaceableGroup calls close the two groups opened with the two
                    // keys passed above. Removing either one unbalances the composer's group
                    // stack.
                    composer.endReplaceableGroup();
                    CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberCanceller).getCoroutineScope();
                    composer.endReplaceableGroup();
                    ShareMusicViewModel viewModel = shareMusicSettingActivity.getViewModel();
                    ExploreItemData widgetData = (ExploreItemData) collectAsState2.getValue();
                    List selectedFriends = (List) collectAsState.getValue();
                    composer.startReplaceableGroup(-1059569150);
                    // The non-short-circuit | makes every changedInstance call run, because each
                    // call records its value in the composer and skipping one would misalign the
                    // slots.
                    boolean anyChanged = composer.changedInstance(shareMusicSettingActivity) | composer.changedInstance(coroutineScope)
                            | composer.changedInstance(rememberApplicationSelectorState) | composer.changedInstance(rememberModalBottomSheetState);
                    Object sheetValue = composer.rememberedValue();
                    if (anyChanged || sheetValue == companion.getEmpty()) {
                        // The sheet action is rebuilt whenever the activity, scope, selector state
                        // or sheet state instance changes.
                        sheetValue = new DialogActionRunner(shareMusicSettingActivity, coroutineScope, rememberApplicationSelectorState, rememberModalBottomSheetState, 21);
                        composer.updateRememberedValue(sheetValue);
                    }
                    Function0 sheetAction = (Function0) sheetValue;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1059534887);
                    boolean changedInstance2 = composer.changedInstance(shareMusicSettingActivity);
                    Object activityValue = composer.rememberedValue();
                    // Rebuilt only for a new activity instance.
                    if (changedInstance2 || activityValue == companion.getEmpty()) {
                        activityValue = new ShareMusicSettingCallback(shareMusicSettingActivity, 1);
                        composer.updateRememberedValue(activityValue);
                    }
                    Function0 activityAction = (Function0) activityValue;
                    composer.endReplaceableGroup();
                    // The last argument carries the sheet state's stability into the page's
                    // changed mask.
                    ShareMusicKt.ShareMusicSettingPage(viewModel, widgetData, rememberApplicationSelectorState, rememberModalBottomSheetState, selectedFriends, sheetAction, activityAction, composer, ModalBottomSheetState.$stable << 9);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Same skip test as in the inner body.
                if (((intValue2 & 3) ^ 2) == 0 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1049496617, intValue2, -1, "io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity.onCreate.<anonymous> (ShareMusicSettingActivity.kt:94)");
                    }
                    ShareMusicSettingActivity shareMusicSettingActivity2 = this.this$0;
                    // Creates the inner body with classId 0 under key -1804395645, so Compose can
                    // track and recompose it as its own group.
                    ComposeUtilsKt.BoxCompose(shareMusicSettingActivity2, ComposableLambdaKt.composableLambda(composer2, -1804395645, true, new ShareMusicSettingContent(shareMusicSettingActivity2, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
