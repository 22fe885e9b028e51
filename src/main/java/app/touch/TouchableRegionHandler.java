/*
 * Proxy handler that, on any call, uses reflection to write its region into the first argument's
 * touchableRegion field and to set mTouchableInsets, then returns null.
 */
package app.touch;

import android.graphics.Region;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class TouchableRegionHandler implements InvocationHandler {

    /**
     * When null, the whole frame is touchable; otherwise this region's shape is copied in.
     */
    public Region region;

    @Override
    public final Object invoke(Object _proxy, Method _method, Object[] arguments) {
        try {
            // getDeclaredField searches only the argument's exact class. A missing field, an empty
            // or null argument array, or a null argument ends in the catch below, which prints the
            // stack trace.
            Field field1 = arguments[0].getClass().getDeclaredField("touchableRegion");
            field1.setAccessible(true);
            Field field2 = arguments[0].getClass().getDeclaredField("mTouchableInsets");
            field2.setAccessible(true);
            // 3: touchable area given by the region, 0: the whole frame
            if (this.region != null) {
                Region r = (Region) field1.get(arguments[0]);
                r.set(this.region);
                field2.set(arguments[0], 3);
            } else {
                field2.set(arguments[0], 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
