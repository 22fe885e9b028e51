/*
 * A single shared cancellable that stops the location client when a reactive subscription is
 * cancelled. It does nothing when no client exists.
 */
package app.location;

import com.amap.api.location.AMapLocationClient;

import io.reactivex.functions.Cancellable;

import io.belvinor.android.location.IfLoc;

public final class LocationCanceller implements Cancellable {
    public static final LocationCanceller INSTANCE = new LocationCanceller();

    @Override // io.reactivex.functions.Cancellable
    public final void cancel() {
        AMapLocationClient aMapLocationClient = IfLoc.client;
        // A null client means there is nothing to stop, so cancel has no effect.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
    }
}
