/*
 * A coroutine body that recomputes whether all permissions of a type are granted and writes the
 * answer into a Compose MutableState. create copies the captured state, type, view model and
 * required flag into a fresh instance for each run. invoke builds that instance and runs its
 * single step at once.
 */
package app.permission.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import app.permission.state.PermissionViewModel;

public final class PermissionStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $required;
    public final MutableState $state;
    public final PermissionViewModel $step;
    public final String $type;

    public PermissionStateUpdater(MutableState mutableState, String type, PermissionViewModel permissionViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$type = type;
        this.$step = permissionViewModel;
        this.$required = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionStateUpdater(this.$state, this.$type, this.$step, this.$required, continuation);
    }

    @Override // app.compose.kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs synchronously: invokeSuspend has no suspension point, so the state is written
        // before invoke returns Unit.
        PermissionStateUpdater updater = (PermissionStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to AppUtils.throwOnFailure before the state is written, so
        // anything it throws leaves the state unchanged.
        AppUtils.throwOnFailure(obj);
        this.$state.setValue(PermissionSettingKt.allPermissionsGranted(this.$type, this.$step, this.$required));
        return Unit.INSTANCE;
    }
}
