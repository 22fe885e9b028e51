/*
 * Composable body for SubsidySettingActivity with two roles chosen by variant. Any nonzero variant
 * wraps its content in BoxCompose, and that content is a remembered composable lambda holding a
 * variant-0 instance, which draws SubsidyWidgetSettings with the activity's view model. Both
 * branches skip when Compose reports nothing changed, and emit trace events only while tracing is
 * on.
 */
package app.subsidy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.base.ComposeUtilsKt;

import app.widget.util.WidgetUtil;

public final class SubsidySettingContent implements Function2 {
	/**
	 * 0 selects the inner settings body; every other value selects the outer wrapper.
	 */
	public final int variant;
	public final SubsidySettingActivity activity;

	public SubsidySettingContent(SubsidySettingActivity subsidySettingActivity, int i) {
		this.variant = i;
		this.activity = subsidySettingActivity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Unit unitValue = Unit.INSTANCE;
		SubsidySettingActivity subsidySettingActivity = this.activity;
		Composer composer = (Composer) obj;
		switch (this.variant) {
			case 0:
				Composer composerImpl2 = (Composer) composer;
				int intValue = ((Number) obj2).intValue();
				// Skips when the low two bits of the change mask are 2 and the composer allows
				// skipping: mask 6 gives 6 & 3 = 2 and may skip, while mask 1 gives 1 and always
				// runs the body.
				if ((intValue & 3) == 2 && composerImpl2.getSkipping()) {
					composerImpl2.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(224286064, intValue, -1, "io.belvinor.android.box.ui.subsidy.SubsidySettingActivity.onCreate.<anonymous>.<anonymous> (SubsidySettingActivity.kt:69)");
					}
					int i = SubsidySettingActivity.$stable;
					WidgetUtil.SubsidyWidgetSettings(subsidySettingActivity.getViewModel(), composerImpl2, 0);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unitValue;
			default:
				Composer composerImpl = (Composer) composer;
				int intValue2 = ((Number) obj2).intValue();
				if ((intValue2 & 3) == 2 && composerImpl.getSkipping()) {
					composerImpl.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(465505948, intValue2, -1, "io.belvinor.android.box.ui.subsidy.SubsidySettingActivity.onCreate.<anonymous> (SubsidySettingActivity.kt:68)");
					}
					// The inner lambda is keyed 224286064, the same number the variant-0 branch
					// traces with, so the remembered lambda is reused on recomposition instead of
					// being rebuilt.
					ComposeUtilsKt.BoxCompose(subsidySettingActivity, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composerImpl, 224286064, true, new SubsidySettingContent(subsidySettingActivity, 0)), composerImpl, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
				return unitValue;
		}
	}
}
