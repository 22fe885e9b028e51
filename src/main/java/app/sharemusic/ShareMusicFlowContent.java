/*
 * Compose content for ShareMusicFlowActivity, drawn in two layers that kind chooses. A non-zero
 * kind wraps the page in BoxCompose and passes a nested instance of kind 0 as its content. Kind 0
 * reads the activity's ShareMusicFlowViewModel and draws it with showFlowPage. So the outer
 * instance builds the inner one on each run of its body.
 */
package app.sharemusic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity;

public final class ShareMusicFlowContent implements Function2 {
	public final ShareMusicFlowActivity activity;
	public final int kind;

	public ShareMusicFlowContent(ShareMusicFlowActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		if (kind == 0) {
			Composer composer = (Composer) arg0;
			int bits = ((Number) arg1).intValue();

			// When the low two bits of the changed flags equal 2 and the composer allows skipping,
			// the body is skipped by jumping to the group end.
			if ((bits & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
				return Unit.INSTANCE;
			}

			// Trace start and end are each guarded by isTraceInProgress, so a start is paired with
			// an end only while tracing runs.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1191552579, bits, -1, "io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity.onCreate.<anonymous>.<anonymous> (ShareMusicFlowActivity.kt:23)");
			}

			ShareMusicFlowViewModel viewModel = (ShareMusicFlowViewModel) activity.viewModel.getValue();
			ShareMusicFlowKt.showFlowPage(viewModel, composer, 0);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			Composer composer = (Composer) arg0;
			int bits = ((Number) arg1).intValue();

			if ((bits & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
				return Unit.INSTANCE;
			}

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1892830615, bits, -1, "io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity.onCreate.<anonymous> (ShareMusicFlowActivity.kt:22)");
			}

			ShareMusicFlowActivity activity = this.activity;
			// The nested lambda uses the same key as the kind 0 trace event and is created through
			// the composer, so it is remembered across recompositions.
			ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer, 1191552579, true, new ShareMusicFlowContent(activity, 0)), composer, 48);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		return Unit.INSTANCE;
	}
}
