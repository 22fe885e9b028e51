/*
 * Supplies the Compose content for FolderSettingActivity in two nested layers, chosen by
 * pageIndex. Any index other than 0 builds the outer layer, which wraps a new index-0 instance in
 * a composable lambda and hands it to BoxCompose. Index 0 builds the inner layer, which reads the
 * activity's two view models and renders folderSettingPage with them. Both layers skip their body
 * when Compose reports nothing changed, and they emit trace events only while tracing is on.
 */
package app.folder.coroutine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;
import app.widget.store.WidgetViewModel;
import app.widget8.FolderSettingPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import io.belvinor.android.box.ui.folder.FolderSettingActivity;

public final class FolderSettingContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 renders the settings page, and any other value wraps it.
     */
    public final int pageIndex;
    public final FolderSettingActivity activity;

    public FolderSettingContent(FolderSettingActivity folderSettingActivity, int i) {
        this.pageIndex = i;
        this.activity = folderSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.pageIndex;
        Unit unitValue = Unit.INSTANCE;
        FolderSettingActivity owner = this.activity;
        switch (i) {
            case 0:
                Composer pageComposer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the changed flags decide skipping. With 6, 6 & 3 = 2, so the
                // group is skipped if the composer allows it. With 0 or 1 the masked value is not
                // 2, so the page is drawn.
                if ((intValue & 3) == 2 && pageComposer.getSkipping()) {
                    pageComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(388860875, intValue, -1, "io.belvinor.android.box.ui.folder.FolderSettingActivity.onCreate.<anonymous>.<anonymous> (FolderSettingActivity.kt:50)");
                    }
                    FolderWidgetViewModel model = (FolderWidgetViewModel) owner.getViewModel();
                    WidgetViewModel widgetViewModel = (WidgetViewModel) owner.getWidgetViewModel();
                    FolderSettingPageKt.folderSettingPage(model, widgetViewModel, pageComposer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            default:
                Composer composer = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(604979743, intValue2, -1, "io.belvinor.android.box.ui.folder.FolderSettingActivity.onCreate.<anonymous> (FolderSettingActivity.kt:49)");
                    }
                    // The key 388860875 matches the trace key of the index-0 branch, so the inner
                    // lambda is tied to the same group on every pass.
                    ComposeUtilsKt.BoxCompose(owner, ComposableLambdaKt.composableLambda(composer, 388860875, true, new FolderSettingContent(owner, 0)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
        }
    }
}
