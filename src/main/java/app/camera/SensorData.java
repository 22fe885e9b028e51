/*
 * An immutable copy of the first three values of a sensor event, with value equality, hashing and
 * a readable form. Two instances are equal when every axis compares equal.
 */
package app.camera;

import android.hardware.SensorEvent;

public final class SensorData {
    public final float x;
    public final float y;
    public final float z;

    public SensorData(SensorEvent sensorEvent) {
        // Copies the three floats out of the event, so a later change to its values array does not
        // affect this object. The array needs at least three entries, or indexing throws.
        float[] fArr = sensorEvent.values;
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[2];
        this.x = f;
        this.y = f2;
        this.z = f3;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other){
            boolean result;
            if(other instanceof SensorData){
                SensorData cast = (SensorData)other;
                // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. This matches Float.hashCode, so equal objects hash alike.
                if(Float.compare(x, cast.x) == 0 && Float.compare(y, cast.y) == 0 && Float.compare(z, cast.z) == 0){
                    result = true;
                }else{
                    result = false;
                }
            }else{
                result = false;
            }
            return result;
        }else{
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the hash of x, folds in y with the helper, then adds the hash of z.
        int result = 31 * Float.hashCode(x);
        result = androidx.appcompat.view.menu.OooO00o_2.OooO0O0(y, result, 31);
        return Float.hashCode(z) + result;
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.core.OooO0O0_2.appendFloatThenEnd(new StringBuilder("SensorData(x=").append(x)
                .append(", y=").append(y).append(", z="), ")", z);
    }
}
