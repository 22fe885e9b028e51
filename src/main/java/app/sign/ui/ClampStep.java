/*
 * Callback step that moves an int by one toward a bound, clamps it at that bound, and passes the
 * result to a Function1.
 */
package app.sign.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClampStep implements Function0 {
  public final int current;
  public final int limit;
  public final Function1 callback;
  public final int mode;
  public ClampStep(int i, int i2, int i3, Function1 Function1) {
    super();
    this.mode = i3;
    this.callback = Function1;
    this.current = i;
    this.limit = i2;
  }
  // Mode 0 steps down to no less than limit; any other mode steps up to no more than limit.
  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        // Example: current 5 with limit 3 gives 4, while current 3 gives 2, which is raised to 3.
        // A current already below limit also yields limit.
        int i = this.current - 1;
        int i3 = this.limit;
        if (i < i3) {
          i = i3;
        }
        this.callback.invoke(Integer.valueOf(i));
        break;
      default:
        // Example: current 9 with limit 10 gives 10, while current 10 gives 11, which is cut back
        // to 10.
        int i2 = this.current + 1;
        int i5 = this.limit;
        if (i2 > i5) {
          i2 = i5;
        }
        this.callback.invoke(Integer.valueOf(i2));
        break;
    }
    return Unit.INSTANCE;
  }
}
