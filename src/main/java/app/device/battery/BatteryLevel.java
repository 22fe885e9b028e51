/*
 * One battery reading: its level and whether it is charging or sitting in its case, as read by the
 * description formatters.
 */
package app.device.battery;

public final class BatteryLevel {
  public final boolean charging;
  public final boolean inCase;
  public final int level;

  public BatteryLevel(int level, boolean charging, boolean inCase) {
    this.level = level;
    this.charging = charging;
    this.inCase = inCase;
  }
}
