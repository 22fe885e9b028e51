/*
 * Runs a coroutine body that wraps the stored BLE scanner and scan handler in an ActionRunner and
 * hands that runner to the stored callback, then finishes with Unit. The body has no suspension
 * point, so it completes in one call. invoke goes through create before invokeSuspend, so each
 * launch runs on a fresh instance that carries the same three captured values.
 */
package app.bluetooth.ui;

import android.bluetooth.le.BluetoothLeScanner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.accessibility.ActionRunner;
import airpods.scanner.AirPodsScanCallback;

public final class BluetoothScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final BluetoothLeScanner scanner;
    public final AirPodsScanCallback handler;

    public BluetoothScanCoroutine(Function1 callback, BluetoothLeScanner scanner, AirPodsScanCallback handler, Continuation continuation) {
        // Arity 2 matches the two inputs of Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.callback = callback;
        this.scanner = scanner;
        this.handler = handler;
    }

    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        return new BluetoothScanCoroutine(this.callback, this.scanner, this.handler, continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((BluetoothScanCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        // The resume value is checked before any work runs.
        AppUtils.throwOnFailure(result);
        // The 25 is passed as is; the runner gets the same scanner and handler that were captured
        // at construction.
        ActionRunner bluetoothLeScannerClientImpl = new ActionRunner(25, this.scanner, this.handler);
        this.callback.invoke(bluetoothLeScannerClientImpl);
        return Unit.INSTANCE;
    }
}
