package app.animation

import app.bluetooth.BluetoothDevicesFragment
import app.bluetooth.LocationPermissionRequester
import app.subsidy.WidgetViewModel
import app.widget.dao.SubsidyWidgetDao
import app.widget.data.SubsidyWidgetDbData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The compiled forms that CallbackDispatcher's bound references call: a suspend function invoked
// with its continuation (returning COROUTINE_SUSPENDED while it waits), and the fragment's
// location-permission requester.

/** BluetoothDevicesFragment.loadBondedDevices called with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
fun BluetoothDevicesFragment.loadBondedDevices(continuation: Continuation<*>): Any? =
    suspend { loadBondedDevices() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** WidgetViewModel.saveWidget called with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
fun WidgetViewModel.saveWidget(continuation: Continuation<*>): Any? =
    suspend { saveWidget() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** The location-permission requester of the fragment's activity. */
val BluetoothDevicesFragment.bluetoothAdapterLazy: Lazy<LocationPermissionRequester>
    get() = lazyOf(LocationPermissionRequester(requireActivity()))

/** SubsidyWidgetDao.update called with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
fun SubsidyWidgetDao.update(widget: SubsidyWidgetDbData, continuation: Continuation<*>): Any? =
    suspend { update(widget) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
