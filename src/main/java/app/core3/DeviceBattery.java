/*
 * Immutable battery and temperature pair with value equality, hashing and a readable string.
 * equals uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which keeps it
 * consistent with Float.hashCode.
 */
package app.core3;

public final class DeviceBattery {

    public final int battery;
    public final float temperature;

    public DeviceBattery(int battery, float temperature) {
        this.battery = battery;
        this.temperature = temperature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DeviceBattery)) {
                return false;
            } else {
                DeviceBattery that = (DeviceBattery)other;
                if (this.battery != that.battery) {
                    return false;
                } else {
                    return Float.compare(this.temperature, that.temperature) == 0;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Battery 2 with temperature 0.0f hashes to 2*31 + 0 = 62.
        int batteryHash = Integer.hashCode(this.battery) * 31;
        return batteryHash + Float.hashCode(this.temperature);
    }

    @Override
    public final String toString() {
        return "DeviceBattery(battery=" + this.battery + ", temperature=" + this.temperature + ")";
    }
}
