/*
 * Handles an Integer choice for BatterySettingHandler: td 0 stores it in the pattern state, and
 * any other td treats it as a style. A null or non-Integer value fails on the cast before either
 * branch runs.
 */
package app.ui.battery;

import app.ui.callback.MultiActionCallback;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntSelectionHandler implements Function1 {
   public final int td;
   public final BatterySettingHandler state;

   public IntSelectionHandler(BatterySettingHandler state, int td) {
      this.td = td;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.td;
      int it = (Integer) value;
      switch (kind) {
         case 0:
            this.state.pattern.setIntValue(it);
            break;

         default:
            // styles 2 and 4 are reported to the callback as a flag
            boolean flag = it == 2 || it == 4;
            BatterySettingHandler handler = this.state;
            MultiActionCallback callback = handler.styleCallback;
            // For example 3 gives false; the callback, when present, is told before updateStyle
            // applies the new style.
            if (callback != null) {
               callback.invoke(flag);
            }

            handler.updateStyle(it);
            break;
      }
      return Unit.INSTANCE;
   }
}
