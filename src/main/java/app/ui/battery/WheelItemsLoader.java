/*
 * Rebuilds BatterySettingHandler's styleList from the current selectedStyle, packaged as a
 * coroutine body that never suspends. invoke makes a fresh copy through create and runs its
 * invokeSuspend straight away with Unit, then returns Unit, so the list is updated on the calling
 * thread before invoke returns.
 */
package app.ui.battery;

import androidx.compose.runtime.IntState;

import java.util.List;

import app.errors.AppUtils;

import app.widget.data.BatteryWidgetDbData;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;



public final class WheelItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BatterySettingHandler source;

   public WheelItemsLoader(BatterySettingHandler source, Continuation completion) {
      super(2, completion);
      this.source = source;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new WheelItemsLoader(this.source, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      WheelItemsLoader loader = (WheelItemsLoader) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtils.throwOnFailure(result);
      BatterySettingHandler it = this.source;
      IntState style = it.selectedStyle;
      List list;
      // Style 0 yields two entries, (0, 0, 0) and (0, 1, 0); any other style yields one entry
      // carrying it, e.g. style 3 gives [(0, 0, 3)].
      if (style.getIntValue() == 0) {
         list = CollectionsKt.listOf(new BatteryWidgetDbData[]{new BatteryWidgetDbData(0, 0, 0), new BatteryWidgetDbData(0, 1, 0)});
      } else {
         list = CollectionsKt.listOf(new BatteryWidgetDbData(0, 0, style.getIntValue()));
      }

      // Replaces the whole list rather than editing it, so readers of styleList see the new
      // entries as one update.
      it.styleList.setValue(list);
      return Unit.INSTANCE;
   }
}
