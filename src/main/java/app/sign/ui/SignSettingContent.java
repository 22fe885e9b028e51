/*
 * Builds the sign settings screen of SignSettingActivity as two nested composable bodies chosen by
 * mode. The default mode wraps the content in BoxCompose, passing a composable lambda that holds a
 * mode 0 instance for the same activity. Mode 0 collects the view model's color, title and preview
 * flows, starts an effect that loads preview images, and draws SignSettingPage with the current
 * widget list. Both modes return Unit.
 */
package app.sign.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;

import io.belvinor.android.box.ui.sign.SignSettingActivity;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SignSettingContent implements Function2 {
  public final SignSettingActivity activiyt;
  public final int mode;
  public SignSettingContent(SignSettingActivity Activity, int i) {
    super();
    this.mode = i;
    this.activiyt = Activity;
  }
  @Override
  public final Object invoke(Object composer, Object composer2) {
    switch (this.mode) {
      case 0:
        Composer composer3 = (Composer) composer;
        Number intValue = (Number) composer2;
        int i = intValue.intValue();
        // When the low two bits of the change mask equal 2 and the composer reports skipping, the
        // whole body is skipped. Otherwise it composes, wrapped in trace events only while tracing
        // is active.
        if ((i & 3) == 2 && composer3.getSkipping()) {
          composer3.skipToGroupEnd();
        }
        else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(610097530, i, -1,
                "io.belvinor.android.box.ui.sign.SignSettingActivity.onCreate.<anonymous>.<anonymous> (SignSettingActivity.kt:112)");
          }
          int index = SignSettingActivity.$stable;
          // collectAsState turns each view model flow into Compose State, so later emissions
          // recompose this body. The preview State object itself, not its value, is handed to the
          // image loader.
          State collectAsState = SnapshotStateKt.collectAsState(this.activiyt.getViewModel().backgroundColor, null, composer3, 0, 1);
          State collectAsState2 = SnapshotStateKt.collectAsState(this.activiyt.getViewModel().titleColor, null, composer3, 0, 1);
          State collectAsState3 = SnapshotStateKt.collectAsState(this.activiyt.getViewModel().title, null, composer3, 0, 1);
          State collectAsState4 = SnapshotStateKt.collectAsState(this.activiyt.getViewModel().previewState, null, composer3, 0, 1);
          Number intValue2 = (Number) collectAsState.getValue();
          Number intValue3 = (Number) collectAsState2.getValue();
          String str = (String) collectAsState3.getValue();
          composer3.startReplaceableGroup(-1989959005);
          // The effect block is rebuilt when the activity instance or the preview State object
          // differs from the previous composition, or when nothing is remembered yet. Otherwise
          // the stored block is reused.
          boolean i2 = composer3.changedInstance(this.activiyt) | composer3.changed(collectAsState4);
          Object rememberedValue = composer3.rememberedValue();
          if (i2 || rememberedValue == Composer.Companion.getEmpty()) {
            SignSettingActivity activity = this.activiyt;
            // The block ignores its scope and continuation arguments and runs load synchronously
            // each time the effect starts.
            rememberedValue = (Function2) (scope, cont) -> { new PreviewImagesLoader(activity, collectAsState4).load(); return Unit.INSTANCE; };
            composer3.updateRememberedValue(rememberedValue);
          }
          composer3.endReplaceableGroup();
          // The effect restarts whenever background color, title color or title changes, so
          // editing any of them reloads the preview images.
          EffectsKt.LaunchedEffect(intValue2, intValue3, str, (Function2) rememberedValue, composer3, 0);
          // widgetList is read with getValue rather than collected, so its value is taken as it
          // stands at this composition.
          SignSettingKt.SignSettingPage(this.activiyt.getViewModel(), (List) this.activiyt.getViewModel().widgetList.getValue(), composer3, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        break;
      default:
        Composer composer4 = (Composer) composer;
        Number intValue4 = (Number) composer2;
        int j = intValue4.intValue();
        if ((j & 3) == 2 && composer4.getSkipping()) {
          composer4.skipToGroupEnd();
        }
        else {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(285957838, j, -1,
                "io.belvinor.android.box.ui.sign.SignSettingActivity.onCreate.<anonymous> (SignSettingActivity.kt:111)");
          }
          // The composable lambda uses key 610097530, the same key mode 0 traces under, with
          // tracking on, around a fresh mode 0 instance for this activity.
          ComposeUtilsKt.BoxCompose(this.activiyt, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer4, 610097530, true, new SignSettingContent(this.activiyt, 0)), composer4, 48);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }
        break;
    }
    return Unit.INSTANCE;
  }
}
