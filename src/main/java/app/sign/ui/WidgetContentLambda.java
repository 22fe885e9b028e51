/*
 * Compose restart lambda that keeps the arguments of NumberStepperKt.NumberStepper and calls it
 * again with them and the supplied Composer, returning Unit.
 */
package app.sign.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetContentLambda implements Function2 {
  public final Modifier modifier;
  public final int index;
  public final int total;
  public final int position;
  public final Function1 onSelect;
  public final int changed;
  public final int changed1;
  public WidgetContentLambda(Modifier modifier, int i, int i2, int i3, Function1 Function1, int i4, int i5) {
    super();
    this.modifier = modifier;
    this.index = i;
    this.total = i2;
    this.position = i3;
    this.onSelect = Function1;
    this.changed = i4;
    this.changed1 = i5;
  }
  @Override
  public final Object invoke(Object composer, Object composer2) {
    Composer composer3 = (Composer) composer;
    // The second invoke argument is ignored. Only the first change mask gets its lowest bit set
    // and goes through updateChangedFlags, while changed1 is passed on as stored, unlike in
    // ExploreListContent.
    NumberStepperKt.NumberStepper(this.modifier, this.index, this.total, this.position, this.onSelect, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
    return Unit.INSTANCE;
  }
}
