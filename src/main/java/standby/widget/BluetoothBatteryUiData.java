/*
 * Immutable value holding the device battery level and temperature plus the headset connection
 * flag and headset battery level, with value-based equals, hashCode and toString.
 */
package standby.widget;

public final class BluetoothBatteryUiData {
  public final int deviceBattery;
  public final float deviceTemperature;
  public final boolean isHeadsetsConnected;
  public final int headsetsBattery;

  /**
   * Parameter order differs from field order: temperature comes first, then device battery,
   * headsets battery and the connected flag, so positional callers must follow this order.
   */
  public BluetoothBatteryUiData(float deviceTemperature, int deviceBattery, int headsetsBattery, boolean isHeadsetsConnected) {
    this.deviceBattery = deviceBattery;
    this.deviceTemperature = deviceTemperature;
    this.isHeadsetsConnected = isHeadsetsConnected;
    this.headsetsBattery = headsetsBattery;
  }


  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof BluetoothBatteryUiData)) {
      return false;
    }

    BluetoothBatteryUiData barStyle = (BluetoothBatteryUiData) other;
    if (this.deviceBattery != barStyle.deviceBattery) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
    if (Float.compare(this.deviceTemperature, barStyle.deviceTemperature) != 0) {
      return false;
    }
    if (this.isHeadsetsConnected != barStyle.isHeadsetsConnected) {
      return false;
    }

    if (this.headsetsBattery != barStyle.headsetsBattery) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // The hash starts from deviceBattery times 31 and adds headsetsBattery's hash last, without
    // multiplying it.
    int hash = Integer.hashCode(this.deviceBattery) * 31;
    float f = this.deviceTemperature;
    int hashCode2 = androidx.compose.animation.core.OooO0O0_2.OooO0o0(
        androidx.appcompat.view.menu.OooO00o_2.OooO0O0(f, hash, 31), 31, this.isHeadsetsConnected);
    int hashCode3 = Integer.hashCode(this.headsetsBattery);
    return hashCode3 + hashCode2;
  }

  @Override
  public final String toString() {
    return "BluetoothBatteryUiData(deviceBattery=" + this.deviceBattery + ", deviceTemperature=" + this.deviceTemperature + ", isHeadsetsConnected=" + this.isHeadsetsConnected + ", headsetsBattery=" + this.headsetsBattery + ")";
  }
}
