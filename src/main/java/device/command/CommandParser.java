/*
 * Parses a hex-digit status string into battery info. It reads single hex digits at fixed
 * positions for the levels, charging bits and extra flags, then picks a battery info type from the
 * characters at positions 6 through 9. A null string leaves batteryInfo null. A string shorter
 * than 16 characters, or one with a non-hex digit at a position that is read, throws.
 */
package device.command;

import app.device.battery.AirPodsModel;
import app.device.battery.BatteryLevel;
import app.device.battery.BatteryStatus;
import app.device.battery.DeviceBatteryInfo;
import app.device.battery.MultiBatteryInfo;

public final class CommandParser {
    public DeviceBatteryInfo batteryInfo;

    static {
        System.currentTimeMillis();
    }

    public CommandParser(String dataCommand) {
        System.currentTimeMillis();
        if (dataCommand == null) {
            return;
        }
        // Each digit is parsed alone in base 16, so for example 'B' gives 11.
        int orientation = Integer.parseInt("" + dataCommand.charAt(10), 16);
        boolean secondFlag = false;
        // When bit 1 of this nibble is clear, the first and second values swap places.
        boolean flipped = (orientation & 2) == 0;
        // Example: nibble 0 at index 10 makes flipped true, so the first level reads index 12 and
        // the second reads index 13; nibble 2 reverses that.
        int firstLevelValue = Integer.parseInt("" + dataCommand.charAt(flipped ? (char) 12 : (char) 13), 16);
        int secondLevelValue = Integer.parseInt("" + dataCommand.charAt(flipped ? (char) 13 : (char) 12), 16);
        int thirdLevelValue = Integer.parseInt("" + dataCommand.charAt(15), 16);
        // The single level always reads index 13, whatever flipped is.
        int singleLevelValue = Integer.parseInt("" + dataCommand.charAt(13), 16);
        int chargeFlags = Integer.parseInt("" + dataCommand.charAt(14), 16);
        // Charge bits 2 and 1 swap by the same rule, bit 4 belongs to the third value and bit 1 to
        // the single value. For example, chargeFlags=5 with flipped gives first false (5&2=0),
        // second true, third true and single true.
        boolean firstCharging = (chargeFlags & (flipped ? 2 : 1)) != 0;
        boolean secondCharging = (chargeFlags & (flipped ? 1 : 2)) != 0;
        boolean thirdCharging = (chargeFlags & 4) != 0;
        boolean singleCharging = (chargeFlags & 1) != 0;
        int extraFlags = Integer.parseInt("" + dataCommand.charAt(11), 16);
        // Extra-flag bits 8 and 2 also swap with flipped; the third and single levels never get a
        // flag.
        boolean firstFlag = (extraFlags & (flipped ? 8 : 2)) != 0;
        if ((extraFlags & (flipped ? 2 : 8)) != 0) {
            secondFlag = true;
        }
        BatteryLevel batteryLevel = new BatteryLevel(firstLevelValue, firstCharging, firstFlag);
        BatteryLevel batteryLevel2 = new BatteryLevel(secondLevelValue, secondCharging, secondFlag);
        BatteryLevel batteryLevel3 = new BatteryLevel(thirdLevelValue, thirdCharging, false);
        BatteryLevel batteryLevel4 = new BatteryLevel(singleLevelValue, singleCharging, false);
        char charAt = dataCommand.charAt(7);
        String substring = dataCommand.substring(6, 10);
        // The model id at positions 6..9 picks the kind of battery info.
        if ("0220".equals(substring)) {
            this.batteryInfo = new AirPodsModel(batteryLevel, batteryLevel2, batteryLevel3, 0);
        } else if ("0F20".equals(substring)) {
            this.batteryInfo = new AirPodsModel(batteryLevel, batteryLevel2, batteryLevel3, 1);
        } else if ("1320".equals(substring)) {
            this.batteryInfo = new AirPodsModel(batteryLevel, batteryLevel2, batteryLevel3, 2);
        } else if ("0E20".equals(substring)) {
            this.batteryInfo = new AirPodsModel(batteryLevel, batteryLevel2, batteryLevel3, 3);
        } else if ('A' == charAt) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 0);
        } else if ('B' == charAt) {
            this.batteryInfo = new AirPodsModel(batteryLevel, batteryLevel2, batteryLevel3, 4);
        } else if ("0520".equals(substring)) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 4);
        } else if ("1020".equals(substring)) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 1);
        } else if ("0620".equals(substring)) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 2);
        } else if ('9' == charAt) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 3);
        } else if ("0320".equals(substring)) {
            this.batteryInfo = new BatteryStatus(batteryLevel4, 5);
        } else {
            this.batteryInfo = new MultiBatteryInfo(batteryLevel, batteryLevel2, batteryLevel3);
        }
    }
}
