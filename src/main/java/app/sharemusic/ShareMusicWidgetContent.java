/*
 * Draws the share-music widget settings by passing the current widget data, pager state, item list
 * and a set of composable slots and callbacks to widgetSetting. On each composition it reads the
 * widget data, the VIP need and the flow support from the given States. It builds the settings
 * slot from the stored states and scope. It also remembers three callbacks, a click wrapper gated
 * by onClick, a sync action and a flag handler, and rebuilds each only when its captured input
 * changes.
 */
package app.sharemusic;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.ColumnScope;
import app.selector.AppSelectorState;
import app.ui.components.WidgetSettingKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ShareMusicWidgetContent implements Function2 {
    public final State $appsState;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final PagerState $pagerState;
    public final State $selectedFriendsState;
    public final AppSelectorState $selectorState;
    public final State $supportFriendsState;
    public final ShareMusicViewModel $viewModel;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final List items;
    public final State itemState;
    public final ModalBottomSheetState sheetState;
    public final State supportFlowState;

    public ShareMusicWidgetContent(PagerState pagerState, List list, Function0 function0, ShareMusicViewModel shareMusicViewModel, State state, State state2, State state3, Context context, Function0 function02, CoroutineScope coroutineScope, AppSelectorState appSelectorState, ModalBottomSheetState modalBottomSheetState, State state4, State state5) {
        this.$pagerState = pagerState;
        this.items = list;
        this.$onClick = function0;
        this.$viewModel = shareMusicViewModel;
        this.itemState = state;
        this.supportFlowState = state2;
        this.$supportFriendsState = state3;
        this.context = context;
        this.$onDismiss = function02;
        this.coroutineScope = coroutineScope;
        this.$selectorState = appSelectorState;
        this.sheetState = modalBottomSheetState;
        this.$appsState = state4;
        this.$selectedFriendsState = state5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Nothing changed since the last composition: reuse the previous result
        if (((intValue & 3) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2014919030, intValue, -1, "io.belvinor.android.box.ui.sharemusic.ShareMusicWidgetSetting.<anonymous> (ShareMusic.kt:138)");
        }
        ExploreItemData value = (ExploreItemData) this.itemState.getValue();
        // itemState is read a second time here; the config may be null, and then needVip is false.
        ExploreItemConfig config = ((ExploreItemData) this.itemState.getValue()).getConfig();
        boolean needVip = config != null && config.getNeedVip();
        boolean supportFlow = (Boolean) this.supportFlowState.getValue();
        // The flow slot is a shared composable from ShareMusicComposables and is not rebuilt here.
        ComposableLambda flowComposable = ShareMusicComposables.flowComposable;
        // The settings slot is a composable lambda under key 1889617344. It forwards the stored
        // friends state, context, dismiss callback, scope, selector, sheet and app states to
        // ShareMusicWidgetSettingContent.
        ComposableLambda settingContent = ComposableLambdaKt.composableLambda(composer, 1889617344, true, (Function3) (scope, c, changed) -> { ShareMusicWidgetSettingContentKt.ShareMusicWidgetSettingContent((ColumnScope) scope, this.$supportFriendsState, this.context, this.$onDismiss, this.coroutineScope, this.$selectorState, this.sheetState, this.$appsState, this.$selectedFriendsState, (Composer) c, 0); return Unit.INSTANCE; });
        composer.startReplaceableGroup(1107888399);
        Function0 onClick = this.$onClick;
        // changed compares onClick by equality, so a new callback that is equal to the old one
        // keeps the remembered wrapper.
        boolean changed = composer.changed(onClick);
        Object clickAction = composer.rememberedValue();
        // A remembered value equal to Composer's empty marker means this is the first composition,
        // so the wrapper is built then as well.
        if (changed || clickAction == Composer.Companion.getEmpty()) {
            // The wrapper calls onClick first and runs the passed action only if onClick returns
            // exactly TRUE. For example, a false or null result drops the action.
            clickAction = (Function1) next -> { if (Boolean.TRUE.equals(onClick.invoke())) ((Function0) next).invoke(); return Unit.INSTANCE; };
            composer.updateRememberedValue(clickAction);
        }
        Function1 onItemClick = (Function1) clickAction;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1107889650);
        ShareMusicViewModel viewModel = this.$viewModel;
        // The sync action is tied to this view model instance and is rebuilt only when that
        // instance changes.
        boolean changedInstance = composer.changedInstance(viewModel);
        Object primaryValue = composer.rememberedValue();
        if (changedInstance || primaryValue == Composer.Companion.getEmpty()) {
            primaryValue = (Function1) continuation -> ShareMusicSyncKt.syncShareMusic(viewModel, (Continuation) continuation);
            composer.updateRememberedValue(primaryValue);
        }
        Function1 primaryAction = (Function1) primaryValue;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1107891988);
        // The flag handler follows the same rule, in its own group.
        boolean changedInstance2 = composer.changedInstance(viewModel);
        Object secondaryValue = composer.rememberedValue();
        if (changedInstance2 || secondaryValue == Composer.Companion.getEmpty()) {
            secondaryValue = (Function1) continuation -> ShareMusicFlagHandlerKt.handleShareMusicFlag(viewModel, (Continuation) continuation);
            composer.updateRememberedValue(secondaryValue);
        }
        Function1 secondaryAction = (Function1) secondaryValue;
        composer.endReplaceableGroup();
        // widgetSetting receives the click wrapper, the sync action and the flag handler, in that
        // order, after the two composable slots.
        WidgetSettingKt.widgetSetting(null, value, this.$pagerState, this.items, needVip, supportFlow, (Function3) flowComposable, (Function3) settingContent, onItemClick, primaryAction, secondaryAction, composer, 14155776, 0, 1);
        // Tracing is closed before returning, and both paths return Unit.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
