/*
 * A three-battery device whose model code picks its name. Codes 0 to 3 have their own names, and
 * any other code, such as 4 or -1, gives "powerbeatspro", which the inherited description ends
 * with.
 */
package app.device.battery;

public final class AirPodsModel extends MultiBatteryInfo {
  public final int model;

  public AirPodsModel(BatteryLevel left, BatteryLevel right, BatteryLevel _case, int model) {
    super(left, right, _case);
    this.model = model;
  }

  @Override
  public final String getModelName() {
    return switch (model) {
      case 0:
        yield "airpods1";
      case 1:
        yield "airpods2";
      case 2:
        yield "airpods3";
      case 3:
        yield "airpodspro";
      default:
        yield "powerbeatspro";
    };
  }
}
