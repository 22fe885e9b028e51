/*
 * Describes a single-battery device. getModelName maps codes 0 to 4 to names and every other code
 * to "powerbeats3". getDescription adds "+" when the battery is charging, so level 80, charging,
 * with code 2 gives "Battery: 80+ Model: beatssolo3".
 */
package app.device.battery;

import java.util.Locale;

public final class BatteryStatus implements DeviceBatteryInfo {
  public final BatteryLevel level;
  public final int model;

  public BatteryStatus(BatteryLevel level, int model) {
    this.level = level;
    this.model = model;
  }

  @Override
  public final String getDescription() {
    return String.format(Locale.getDefault(), "Battery: %d%s Model: %s", level.level, level.charging ? "+" : "", getModelName());
  }

  @Override
  public final String getModelName() {
    return switch (model) {
      case 0:
        yield "airpodsmax";
      case 1:
        yield "beatsflex";
      case 2:
        yield "beatssolo3";
      case 3:
        yield "beatsstudio3";
      case 4:
        yield "beatsx";
      default:
        yield "powerbeats3";
    };
  }
}
