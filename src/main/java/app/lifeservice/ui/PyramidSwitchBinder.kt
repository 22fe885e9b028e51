/*
 * Applies one stored boolean to a target object, choosing the action by the what code fixed at
 * construction. Codes 0 to 3 set a BoxSwitchView's opened state. Code 4 builds an asynchronous
 * scan of a File. Every other code sets one of four SystemInfoWidget visibilities on a
 * RemoteViews. Each instance keeps both values unchanged, so it behaves the same on every call.
 */
package app.lifeservice.ui

import android.widget.RemoteViews
import app.bluetooth3.SystemInfoWidget
import app.birth.ui2.ImageFileScanner
import io.belvinor.android.box.view.BoxSwitchView
import java.io.File
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import scheduler.SchedulerHolder

class PyramidSwitchBinder(
    private val isNightMode: Boolean,
    private val what: Int
) : Function1<Any?, Any?> {

    /**
     * This constructor builds the same binder as the primary one from isNightMode and what.
     */
    constructor(widget: SystemInfoWidget, isNightMode: Boolean, what: Int) : this(isNightMode, what)

    /**
     * The target is cast to the type the code expects. A target of the wrong type throws
     * ClassCastException. Code 4 returns an Observable, and every other code returns Unit.
     */
    override fun invoke(target: Any?): Any? {
        when (what) {
            // Codes 0 to 3 do the same thing, setting the switch opened exactly when isNightMode
            // is true.
            0 -> (target as BoxSwitchView).setOpened(isNightMode)
            1 -> (target as BoxSwitchView).setOpened(isNightMode)
            2 -> (target as BoxSwitchView).setOpened(isNightMode)
            3 -> (target as BoxSwitchView).setOpened(isNightMode)
            4 -> {
                // The scanner is the Observable's source, and it receives the File together with
                // the stored flag.
                val scanner = ImageFileScanner((target as File), isNightMode)
                // subscribeOn(Schedulers.io()) runs the scanner's work on RxJava's I/O thread pool
                // rather than on the caller's thread.
                val subscribed = Observable.create(scanner).subscribeOn(Schedulers.io())
                val scheduler = SchedulerHolder.getScheduler()
                val bufferSize = Observable.bufferSize()
                // RxJava's default buffer size is checked to be positive before use; a value of
                // zero or less throws IllegalArgumentException.
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                // The Observable is returned without being subscribed, so no scan starts until the
                // caller subscribes. Passing delayError true means an error reaches observers only
                // after the items already queued.
                return subscribed.observeOn(scheduler, true, bufferSize)
            }
            // The Wi-Fi visibility is set for codes 5, 7, 17 and 19 to 22.
            5 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            7 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            // The network visibility is set for codes 9 to 14 and 16.
            9 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            10 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            11 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            12 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            13 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            14 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            // The Bluetooth visibility is set for codes 15, 18 and 23 to 27.
            15 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            16 -> SystemInfoWidget.setNetworkVisibility(
                (target as RemoteViews),
                isNightMode
            )
            17 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            18 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            19 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            20 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            21 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            22 -> SystemInfoWidget.setWifiVisibility(
                (target as RemoteViews),
                isNightMode
            )
            23 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            24 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            25 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            26 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            27 -> SystemInfoWidget.setBluetoothVisibility(
                (target as RemoteViews),
                isNightMode
            )
            // The location visibility is set for codes 28, 6 and 8, and for any code not listed,
            // including negative ones.
            28 -> SystemInfoWidget.setLocationVisibility(
                (target as RemoteViews),
                isNightMode
            )
            6 -> SystemInfoWidget.setLocationVisibility(
                (target as RemoteViews),
                isNightMode
            )
            8 -> SystemInfoWidget.setLocationVisibility(
                (target as RemoteViews),
                isNightMode
            )
            else -> SystemInfoWidget.setLocationVisibility(
                (target as RemoteViews),
                isNightMode
            )
        }
        return Unit
    }

}
