/*
 * Supplies the Compose UI for a countdown day activity through one Function2 whose index picks the
 * branch. Any index other than 0 builds the outer layer, which wraps a new index-0 instance in
 * BoxCompose. Index 0 turns view model flows into Compose state and launches an effect keyed on
 * day state, background and widget ids. It then provides the intent's standby id to the inner
 * content through a composition local. Both branches skip work when the composer reports nothing
 * changed.
 */
package app.countdown.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.IntentCompat;

import io.belvinor.android.box.standby.StandbyId;
import io.belvinor.android.box.ui.countdown.CountDownDayActivity;

import app.velroza.ComposeContentLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.standby.StandbyCompositionLocals;
import app.ui.base.ComposeUtilsKt;

public final class CountDownDayActivityContent implements Function2 {
	/**
	 * Branch selector for invoke: 0 is the inner content, any other value the outer wrapper that
	 * creates an index-0 instance itself.
	 */
	public final int index;
	public final CountDownDayActivity activity;

	public CountDownDayActivityContent(CountDownDayActivity activity, int i) {
		this.index = i;
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CountDownDayActivity activity = this.activity;
		Unit unitValue = Unit.INSTANCE;
		switch (this.index) {
			case 0:
				Composer composer = (Composer) obj;
				int changed = ((Number) obj2).intValue();

				// In Compose's changed encoding, low bits equal to 2 mean no argument changed, so
				// while skipping is allowed the previous output is reused and nothing below runs.
				if ((changed & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
					return unitValue;
				}
				// Trace events are recorded only while a composition trace is active; the numeric
				// key ties them to this group.
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(1067627754, changed, -1, "io.belvinor.android.box.ui.countdown.CountDownDayActivity.onCreate.<anonymous>.<anonymous> (CountDownDayActivity.kt:130)");
				}

				// Each collectAsState subscribes to a flow, so a new emission from any of these
				// four recomposes this branch.
				State widgetIds = SnapshotStateKt.collectAsState(activity.getEditViewModel().widgetIds, null, composer, 0, 1);

				State position2 = SnapshotStateKt.collectAsState(activity.getEditViewModel().positionFlow, null, composer, 0, 1);

				State background = SnapshotStateKt.collectAsState(activity.getPreviewViewModel().previewBackground, null, composer, 0, 1);

				Object dayState = SnapshotStateKt.collectAsState(activity.getPreviewViewModel().dayState, null, composer, 0, 1).getValue();
				Object background2 = background.getValue();

				int[] widgetIds2 = (int[]) widgetIds.getValue();

				// The effect lambda is remembered and rebuilt only when a different activity
				// instance arrives, so LaunchedEffect receives the same Function2 across
				// recompositions.
				composer.startReplaceableGroup(-1207671299);
				boolean changedActivity = composer.changedInstance(activity);
				Object effect = composer.rememberedValue();
				if (changedActivity || effect == Composer.Companion.getEmpty()) {
					Function2 composeFunction2 = new CountDownActivityEffect(activity, null);
					composer.updateRememberedValue(composeFunction2);
					effect = composeFunction2;
				}
				Function2 activityEffect = (Function2) effect;
				composer.endReplaceableGroup();
				// The coroutine restarts whenever day state, background or widget ids differ from
				// the last composition; the int[] key compares by reference, so each new array
				// emitted restarts it even with equal contents.
				EffectsKt.LaunchedEffect(dayState, background2, widgetIds2, activityEffect, composer, 0);

				// Read from the intent on every composition; when the extra is absent this is
				// null, and null is what gets provided.
				StandbyId id = (StandbyId) IntentCompat.getParcelableExtra(activity.getIntent(), "standby_id_data", StandbyId.class);
				// Inner content runs with LocalStandbyState set to that id and receives the
				// activity and the position state.
				CompositionLocalKt.CompositionLocalProvider(StandbyCompositionLocals.LocalStandbyState.provides(id), (Function2) ComposableLambdaKt.composableLambda(composer, 2056362410, true, new ComposeContentLambda(1, activity, position2)), composer, 48 | ProvidedValue.$stable);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return unitValue;

			default:
				Composer composer2 = (Composer) obj;
				int changed2 = ((Number) obj2).intValue();

				if ((changed2 & 3) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
					return unitValue;
				}
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(-822621930, changed2, -1, "io.belvinor.android.box.ui.countdown.CountDownDayActivity.onCreate.<anonymous> (CountDownDayActivity.kt:128)");
				}

				// The inner lambda uses key 1067627754, the same key branch 0 traces under, and
				// BoxCompose receives the activity along with it.
				ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer2, 1067627754, true, new CountDownDayActivityContent(activity, 0)), composer2, 48);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
				return unitValue;
		}
	}
}
