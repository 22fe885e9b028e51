/*
 * Immutable holder for one location fix from the location client.
 */
package app.location;

import com.amap.api.location.AMapLocation;

public final class LocationResult {
    public final AMapLocation location;

    public LocationResult(AMapLocation location) {
        this.location = location;
    }
}
