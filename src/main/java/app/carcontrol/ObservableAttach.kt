package app.carcontrol

import android.content.Context
import app.widget4.DeviceUtils
import io.reactivex.Observable

/**
 * The car login requests' decoration step under the name VehicleActionHandler calls it by: the
 * request is bound to [context] exactly as [DeviceUtils.decorateFlow] does.
 */
fun <T : Any> DeviceUtils.attach(source: Observable<T>, context: Context): Observable<T> =
    decorateFlow(source, context)
