/*
 * Battery info for left, right and case, kept in that order in a three-slot array. The final
 * getDescription calls getModelName, which returns "unknown" unless a subclass overrides it.
 */
package app.device.battery;

import java.util.Locale;

public class MultiBatteryInfo implements DeviceBatteryInfo {
  public final BatteryLevel[] levels;

  public MultiBatteryInfo(BatteryLevel left, BatteryLevel right, BatteryLevel _case) {
    this.levels = new BatteryLevel[]{left, right, _case};
  }

  @Override
  public final String getDescription() {
    // Buds get "+" when charging and "$" when in the case; the case gets only "+". So left at 90,
    // charging and in the case, gives "Left: 90+$".
    return String.format(Locale.getDefault(), "Left: %d%s%s Right: %d%s%s Case: %d%s Model: %s",
      levels[0].level, levels[0].charging ? "+" : "", levels[0].inCase ? "$" : "",
      levels[1].level, levels[1].charging ? "+" : "", levels[1].inCase ? "$" : "",
      levels[2].level, levels[2].charging ? "+" : "", getModelName());
  }

  @Override
  public String getModelName() {
    return "unknown";
  }
}
