/*
 * An Indication that draws nothing. The single shared INSTANCE hands back
 * NoIndicationInstance.INSTANCE from every rememberUpdatedInstance call, whatever the interaction
 * source.
 */
package app.ui.base;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class EmptyIndication implements Indication {
  public static final EmptyIndication INSTANCE;

  public EmptyIndication() {
    super();
  }

  static {
    EmptyIndication instance = new EmptyIndication();
    INSTANCE = instance;
  }

  @Override
  public final IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer composer, int changed) {
    // Tracing starts only when this call returns true, and it ends only if tracing is in progress.
    // endReplaceableGroup below runs on every path before the instance is returned.
    if (androidx.compose.animation.core.OooO0O0_2.checkParameterAndStartGroup(interactionSource, "interactionSource", composer, -1449685971)) {
      ComposerKt.traceEventStart(-1449685971, changed, -1, "io.belvinor.android.box.ui.base.EmptyIndication.rememberUpdatedInstance (Indications.kt:16)");
    }
    IndicationInstance instance2 = NoIndicationInstance.INSTANCE;
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    composer.endReplaceableGroup();
    return instance2;
  }
}
