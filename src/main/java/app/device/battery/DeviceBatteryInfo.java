/*
 * Common contract for battery devices: a formatted description and a model name.
 */
package app.device.battery;

public interface DeviceBatteryInfo {
  String getDescription();

  String getModelName();
}
