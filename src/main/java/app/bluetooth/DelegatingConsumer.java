/*
 * Adapts one Function1 to both function.Consumer and the RxJava Consumer, so the same callback can
 * be subscribed to either kind of source. accept forwards only the argument and discards whatever
 * the callback returns; td, fixed at construction, picks the concrete class the wrapped Function1
 * is cast to before the call.
 */
package app.bluetooth;

import app.accessibility.WidgetActionLambda;

import app.birth.ui.ActionHandler;

import app.carcontrol.CarInfoActionHandler;
import app.carcontrol.CarPanelAction;
import app.carcontrol.ControlResponseHandler;
import app.carcontrol.UiCallbackDispatcher;
import app.carcontrol.VehicleInfoHandler;

import app.debug2.DispatchingLambda;

import app.island.LoginResultHandler;

import function.Consumer;

import kotlin.jvm.functions.Function1;

public final class DelegatingConsumer implements Consumer, io.reactivex.functions.Consumer {
   /**
    * td must match the callback's class in every case that casts: td 4 needs a
    * CarInfoActionHandler, and pairing it with a LoginResultHandler throws ClassCastException on
    * the first accept.
    */
   public final int td;
   public final Function1 callback;

   /**
    * Neither argument is checked here; a null callback fails only when accept runs.
    */
   public DelegatingConsumer(Function1 callback, int td) {
      this.td = td;
      this.callback = callback;
   }

   // forwards the value to the wrapped callback, whose type depends on td
   @Override
   public final void accept(Object value) {
      // Several td values share a class and behave the same, e.g. 5, 6, 8, 12 and 14 all expect an
      // ActionHandler.
      switch (this.td) {
         case 0:
            ((ConditionalInvoker) this.callback).invoke(value);
            return;
         case 1:
            ((LoginResultHandler) this.callback).invoke(value);
            return;
         case 2:
            ((DispatchingLambda) this.callback).invoke(value);
            return;
         case 3:
            ((SwitchLambda) this.callback).invoke(value);
            return;
         case 4:
            ((CarInfoActionHandler) this.callback).invoke(value);
            return;
         case 5:
            ((ActionHandler) this.callback).invoke(value);
            return;
         case 6:
            ((ActionHandler) this.callback).invoke(value);
            return;
         case 7:
            ((CarInfoActionHandler) this.callback).invoke(value);
            return;
         case 8:
            ((ActionHandler) this.callback).invoke(value);
            return;
         case 9:
            ((CarPanelAction) this.callback).invoke(value);
            return;
         case 10:
            ((CarPanelAction) this.callback).invoke(value);
            return;
         case 11:
            ((CarInfoActionHandler) this.callback).invoke(value);
            return;
         case 12:
            ((ActionHandler) this.callback).invoke(value);
            return;
         case 13:
            ((ControlResponseHandler) this.callback).invoke(value);
            return;
         case 14:
            ((ActionHandler) this.callback).invoke(value);
            return;
         case 15:
            ((ControlResponseHandler) this.callback).invoke(value);
            return;
         case 16:
            ((UiCallbackDispatcher) this.callback).invoke(value);
            return;
         case 17:
            ((CarPanelAction) this.callback).invoke(value);
            return;
         case 18:
            ((VehicleInfoHandler) this.callback).invoke(value);
            return;
         case 19:
            ((VehicleInfoHandler) this.callback).invoke(value);
            return;
         case 20:
            ((DispatchingLambda) this.callback).invoke(value);
            return;
         case 21:
            ((WidgetActionLambda) this.callback).invoke(value);
            return;
         case 22:
            ((DispatchingLambda) this.callback).invoke(value);
            return;
         case 23:
            // Cases 23 and 25 call through Function1 without a cast, so any callback type works
            // for them.
            this.callback.invoke(value);
            return;
         case 24:
            ((UiCallbackDispatcher) this.callback).invoke(value);
            return;
         case 25:
            this.callback.invoke(value);
            return;
         case 26:
            ((UiCallbackDispatcher) this.callback).invoke(value);
            return;
         case 27:
            ((WidgetActionLambda) this.callback).invoke(value);
            return;
         case 28:
            ((SwitchLambda) this.callback).invoke(value);
            return;
         // Any td outside 0 to 28, negatives included, also calls the callback uncast.
         default:
            this.callback.invoke(value);
      }
   }
}
