/*
 * One suspend-lambda class serving two jobs chosen by stateIndex: kind 0 turns a DeviceBattery and
 * a FlagCount into BluetoothBatteryUiData, and kind 1 formats a Date with a
 * StandbyWidgetProvider's date format. Each invoke builds a fresh instance, copies its arguments
 * into value and source, and runs invokeSuspend at once with Unit, which returns a value directly
 * in both kinds.
 */
package standby.widget;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core3.DeviceBattery;
import app.core3.FlagCount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class DateFormatLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Object value;
  // 0 builds BluetoothBatteryUiData, 1 formats a date.
  public final int stateIndex;
  /**
   * Second input: the FlagCount for kind 0, the provider for kind 1.
   */
  public Object source;

  public DateFormatLambda(int arity, Continuation continuation) {
    super(arity, continuation);
    this.stateIndex = 0;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    int kind = stateIndex;
    DeviceBattery battery = (DeviceBattery) p1;
    switch (kind) {
      case 0: {
        FlagCount flags = (FlagCount) p2;
        Continuation continuation = (Continuation) p3;
        DateFormatLambda stringListLambda = new DateFormatLambda(3, continuation);
        stringListLambda.value = battery;
        stringListLambda.source = flags;
        return stringListLambda.invokeSuspend(Unit.INSTANCE);
      }

      default: {
        Date date = (Date) p2;
        Continuation continuation = (Continuation) p3;
        // The new instance reuses this lambda's provider, so one provider-bound lambda can format
        // many dates.
        DateFormatLambda stringListLambda = new DateFormatLambda((StandbyWidgetProvider) source, continuation);
        stringListLambda.value = date;
        return stringListLambda.invokeSuspend(Unit.INSTANCE);
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (stateIndex) {
      case 0: {
      AppUtils.throwOnFailure(obj);
      DeviceBattery source = (DeviceBattery) this.value;
      FlagCount value = (FlagCount) this.source;
      int i = source.battery;
      float f = source.temperature;
      boolean z = value.enabled;
      int i2 = value.count;
      // Argument order is temperature, battery, headsets battery, connected: the flag count
      // becomes headsetsBattery and enabled becomes isHeadsetsConnected.
      return new BluetoothBatteryUiData(f, i, i2, z);
      }

      default: {
          AppUtils.throwOnFailure(obj);
          Date date = (Date) this.value;
          return ((SimpleDateFormat) ((StandbyWidgetProvider) this.source).getDateFormat()).format(date);
      }
    }
  }

  public DateFormatLambda(StandbyWidgetProvider provider, Continuation continuation) {
    super(3, continuation);
    this.stateIndex = 1;
    this.source = provider;
  }
}
