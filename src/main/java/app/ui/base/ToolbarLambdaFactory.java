/*
 * Holds the bodies of the three toolbar composable lambdas, told apart by an index. Three shared
 * instances with indexes 0, 1 and 2 are created at class load and wrapped by ComposableSingletons
 * under matching keys. Indexes 0 and 2 only open and close a trace event, while index 1 draws an
 * action button with a fixed label and uses the index-0 lambda as its icon. Every branch expects a
 * Composer and a Number and returns Unit.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarLambdaFactory implements Function2 {
  public static final ToolbarLambdaFactory titleLambdaInstance;

  public static final ToolbarLambdaFactory systemInfoLambdaInstance;

  public static final ToolbarLambdaFactory previewLambdaInstance;

  /**
   * Selects the branch in invoke; any value other than 0 or 1 runs the last branch.
   */
  public final int index;

  public ToolbarLambdaFactory(int i) {
    this.index = i;
  }

  static {
    final int i = 0;
    titleLambdaInstance = new ToolbarLambdaFactory(i);
    final int j = 1;
    systemInfoLambdaInstance = new ToolbarLambdaFactory(j);
    final int l = 2;
    previewLambdaInstance = new ToolbarLambdaFactory(l);
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    final int index = this.index;
    switch (index) {
      case 0: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        // Skips the group when nothing changed and the composer allows skipping
        if ((changed & 0x3) != 0x2 || !composer.getSkipping()) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1159829737, changed, -1, "io.belvinor.android.box.ui.base.ComposableSingletons$ToolbarKt.lambda-1.<anonymous> (Toolbar.kt:51)");
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        // As in the first branch, the low two bits decide skipping. A changed value of 2 while the
        // composer is skipping jumps to the group end, while 3 or 0 runs the body.
        if ((changed & 0x3) != 0x2 || !composer.getSkipping()) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-577209480, changed, -1, "io.belvinor.android.box.ui.base.ComposableSingletons$ToolbarKt.lambda-2.<anonymous> (Toolbar.kt:51)");
          }
          final var toolbarLambda = ComposableSingletons.titleLambda;
          // The icon is ComposableSingletons.titleLambda, which is built from this class's index-0
          // instance. The color 0L, the false flag, the null callback and the values 54 and 28 are
          // the same on every call.
          ToolbarKt.actionButton("系统信息", (kotlin.jvm.functions.Function2) toolbarLambda, 0L, false, null, composer, 54, 28);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      default: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        if ((changed & 0x3) != 0x2 || !composer.getSkipping()) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1778841684, changed, -1, "io.belvinor.android.box.ui.base.ComposableSingletons$ToolbarKt.lambda-3.<anonymous> (Toolbar.kt:58)");
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
