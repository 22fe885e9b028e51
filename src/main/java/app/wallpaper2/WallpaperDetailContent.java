/*
 * Composable bodies for two screens, chosen by kind. Kind 0 builds the popup menu on the wallpaper
 * detail page: it remembers a WallpaperRemoveAction, an ActionDispatcher and a StateAction, then
 * passes them with the material's user to PopupMenu. The other kind remembers a
 * WidgetActionHandler over the scope and sheet state and hands it to folderSettingScreen along
 * with the two view models. Both branches run in the same order: skip check, optional trace start,
 * remembered groups, the composable call, then trace end.
 */
package app.wallpaper2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.charging.compose.ActionDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.folder.coroutine.FolderWidgetViewModel;
import app.widget8.FolderSettingPageKt;
import app.widget8.SheetStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.garnonix.WidgetActionHandler;
import app.lifeservice.ui.StateAction;
import app.wallpaper.detail.WallpaperDetailViewModel;
import app.widget.store.WidgetViewModel;

import io.belvinor.android.box.data.MaterialData;
import io.belvinor.android.box.data.User;

/**
 * Composable lambda whose fields are cast by kind. Kind 0 expects a MaterialData, a Context, a
 * WallpaperDetailViewModel and a MutableState. Any other kind expects a FolderWidgetViewModel, a
 * WidgetViewModel, a CoroutineScope and a SheetStateHolder. A mismatch fails with ClassCastException on
 * the first invoke.
 */
public final class WallpaperDetailContent implements Function2 {
    /**
     * Only 0 is special; every other value takes the folder settings branch.
     */
    public final int kind;
    public final Object data;
    public final Object context;
    public final Object scope;
    public final Object state;

    public WallpaperDetailContent(Object data, Object context, Object scope, Object state, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                MaterialData material = (MaterialData) data;
                WallpaperDetailViewModel viewModel = (WallpaperDetailViewModel) scope;
                Context ctx = (Context) context;
                // When the low two bits are 2 and the composer reports skipping, the group is
                // skipped and nothing below runs; for example, intValue 2 gives 2 & 3 = 2 and may
                // skip, while 3 gives 3 and always composes.
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()){
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Tracing starts only when a trace is active, and the matching traceEventEnd below
                // is guarded the same way, so start and end stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1170141227, intValue, -1, "io.belvinor.android.box.ui.wallpaper.WallpaperDetail.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WallpaperDetail.kt:261)");
                }
                User user = material.getUser();
                composer.startReplaceableGroup(547414860);
                // The non-short-circuit | makes every changedInstance call run on each pass, so
                // all three captured objects are compared every time; a change to any of them, or
                // an empty slot on first composition, rebuilds the remove action.
                boolean changedInstance3 = composer.changedInstance(context) | composer.changedInstance(scope) | composer.changedInstance(data);
                Object rememberedValue5 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue5 == Composer.Companion.getEmpty()) {
                    rememberedValue5 = new WallpaperRemoveAction(ctx, viewModel, material, 1);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 function0 = (Function0) rememberedValue5;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(547439733);
                // This key leaves out data, so the dispatcher, which captures only the context and
                // view model, survives a change of material.
                boolean changedInstance4 = composer.changedInstance(context) | composer.changedInstance(scope);
                Object rememberedValue6 = composer.rememberedValue();
                if (changedInstance4 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    rememberedValue6 = new ActionDispatcher(19, ctx, viewModel);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 function02 = (Function0) rememberedValue6;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(547445966);
                Object rememberedValue7 = composer.rememberedValue();
                // No keys are checked here, so the StateAction is built once on first composition
                // and kept even if state later refers to a different MutableState.
                if (rememberedValue7 == Composer.Companion.getEmpty()) {
                    rememberedValue7 = new StateAction((MutableState) state, 10);
                    composer.updateRememberedValue(rememberedValue7);
                }
                composer.endReplaceableGroup();
                WallpaperDetailKt.PopupMenu(Modifier.Companion, user, function0, function02, (Function0) rememberedValue7, composer, 24576);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(228556266, intValue2, -1, "io.belvinor.android.box.ui.folder.ui.FolderSettingPage.<anonymous> (FolderSettingPage.kt:65)");
                }
                composer2.startReplaceableGroup(793654807);
                // Only the scope and sheet state key this handler; the view models passed to
                // folderSettingScreen do not, so changing them alone reuses the old handler.
                boolean changedInstance = composer2.changedInstance((CoroutineScope) scope) | composer2.changedInstance((SheetStateHolder) state);
                Object rememberedValue = composer2.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new WidgetActionHandler((CoroutineScope) scope, (SheetStateHolder) state, 2);
                    composer2.updateRememberedValue(rememberedValue);
                }
                composer2.endReplaceableGroup();
                // This branch casts the data and context fields to the two view models, so the
                // field names do not match what is stored in them here.
                FolderSettingPageKt.folderSettingScreen((FolderWidgetViewModel) data, (WidgetViewModel) context, (Function1) rememberedValue, composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
