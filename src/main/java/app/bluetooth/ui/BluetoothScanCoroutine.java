package app.bluetooth.ui;

import android.bluetooth.le.BluetoothLeScanner;

import app.coroutines.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.functions.Function1;
import app.lang.UnitValue;
import app.scan.BluetoothLeScannerClientImpl;
import airpods.scanner.AirPodsScanCallback;

/**
 * Suspend lambda of arity 2, matching invoke(scope, continuation). It never suspends: a single
 * step builds the scanner client and hands it to callback.
 */
public final class BluetoothScanCoroutine extends SuspendLambda implements ComposeFunction2 {
    public final Function1 callback;
    public final BluetoothLeScanner scanner;
    public final AirPodsScanCallback handler;

    public BluetoothScanCoroutine(Function1 callback, BluetoothLeScanner scanner, AirPodsScanCallback handler, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.scanner = scanner;
        this.handler = handler;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored. Each start gets a fresh instance carrying the same
        // callback, scanner and handler.
        return new BluetoothScanCoroutine(this.callback, this.scanner, this.handler, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((BluetoothScanCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitValue.unit);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // A new client is built on every run, so repeated runs hand callback distinct instances.
        BluetoothLeScannerClientImpl bluetoothLeScannerClientImpl = new BluetoothLeScannerClientImpl(25, this.scanner, this.handler);
        this.callback.invoke(bluetoothLeScannerClientImpl);
        return UnitValue.unit;
    }
}
