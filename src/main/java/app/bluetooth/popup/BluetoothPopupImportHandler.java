/*
 * Coroutine body that reacts to the result of a popup import request. A successful response is
 * unwrapped into BluetoothPopupImportData and handed, along with onImported, to a
 * BluetoothPopupApplyJob. That job is launched on the view model's scope with the IO dispatcher. A
 * failed response calls onFailure instead. The response arrives as a Kotlin Result value held in
 * an Object, so success and failure are told apart by checking for Result.Failure.
 */
package app.bluetooth.popup;

import io.belvinor.android.box.data.BluetoothPopupImportData;
import io.belvinor.android.box.data.BluetoothPopupImportResponse;

import androidx.lifecycle.ViewModelKt;

import app.accessibility.ActionRunner;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.bluetooth.DialogDismissAction;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BluetoothPopupImportHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Either a BluetoothPopupImportResponse on success or a Result.Failure. Any other success type
     * fails the cast in invokeSuspend with a ClassCastException.
     */
    public final Object response;

    public final BluetoothHeadsetViewModel viewModel;

    public final ActionRunner onImported;

    public final DialogDismissAction onFailure;

    public BluetoothPopupImportHandler(Object response, BluetoothHeadsetViewModel viewModel, ActionRunner onImported, DialogDismissAction onFailure, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.viewModel = viewModel;
        this.onImported = onImported;
        this.onFailure = onFailure;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ActionRunner onImported = this.onImported;
        DialogDismissAction onFailure = this.onFailure;
        return new BluetoothPopupImportHandler(this.response, this.viewModel, onImported, onFailure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BluetoothPopupImportHandler handler = (BluetoothPopupImportHandler) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        Object response = this.response;
        // On success the real work is not done here but in a separate job on the IO dispatcher, so
        // this body returns right after launching it.
        if (!(response instanceof Result.Failure)) {
            BluetoothPopupImportData data = ((BluetoothPopupImportResponse) response).getData();
            BluetoothHeadsetViewModel viewModel = this.viewModel;
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0, new BluetoothPopupApplyJob(data, viewModel, this.onImported, null), 2);
        }
        // This check excludes the branch above. A Failure with a non-null exception calls
        // onFailure and a success never does, so at most one of the two paths runs.
        if ((response instanceof Result.Failure ? ((Result.Failure) response).exception : null) != null) {
            this.onFailure.invoke();
        }
        return Unit.INSTANCE;
    }

}
