/*
 * Wraps a WheelItemView as a no-argument function that returns the result of its createItemView;
 * both branches of invoke make the same call, so td has no effect on what is built.
 */
package app.birth.ui2;

import io.belvinor.android.box.ui.birth.view.WheelItemView;

import kotlin.jvm.functions.Function0;

public final class WheelItemAction implements Function0 {
   public final int td;
   public final WheelItemView view;

   public WheelItemAction(WheelItemView view, int td) {
      this.td = td;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      int kind = this.td;
      WheelItemView view = this.view;
      switch (kind) {
         case 0: {
            int stable = WheelItemView.$stable;
            return view.createItemView();
         }

         default: {
            int stable = WheelItemView.$stable;
            return view.createItemView();
         }
      }
   }
}
