/*
 * Builds a location log message on demand: invoke returns a string about the stored Location, with
 * the type choosing one of several fixed prefixes. Because this is a Function0, the string is only
 * built when a caller invokes it.
 */
package app.debug2;

import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.util.constants.Location;
import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

public final class LocationDebugSupplier implements Function0 {
    public final int type;
    public final Location location;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "DebugFragment: " + location;
            case 1:
                return "定位信息:" + location;
            case 2:
                return "LocationHelper--->" + location;
            case 3:
                return "LocationHelper--->获取结果 = " + location;
            case 4:
                return "wtf->doOnNext -----> " + location;
            case 5:
                // Type 5 reads longitude and latitude directly, so it needs a non-null location,
                // while the other prefixed cases only concatenate it.
                return "get location is empty lng:" + location.getLng() + " lat:" + location.getLat();
            case 6:
                return "wtf->获取location=" + location;
            default:
                // Any type above 6 hands formatting to BaseWeatherWidget.describeLocation.
                return BaseWeatherWidget.describeLocation(location);
        }
    }

    public LocationDebugSupplier(Location location, int type) {
        this.type = type;
        this.location = location;
    }
}
