/*
 * Suspend block that the watermark photo panel remembers as its update action. Each run is a fresh
 * instance that reads the owner's state at that moment.
 */
package app.photo.setting;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Suspend block that writes the owner's photo row id (its position) and photoPath through updatePhotoPath.
 */
public final class WatermarkStateLambda extends SuspendLambda implements Function1<Object, Object> {
    public final WatermarkWidgetFragment2 owner;

    public WatermarkStateLambda(WatermarkWidgetFragment2 watermarkWidgetFragment2, Continuation continuation) {
        super(1, continuation);
        this.owner = watermarkWidgetFragment2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Only the owner is carried into the new instance bound to the continuation.
        return new WatermarkStateLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        WatermarkStateLambda lambda = (WatermarkStateLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The body contains no suspending call, so its result is ignored and Unit is returned
        // directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through AppUtils.throwOnFailure before the owner's fields are
        // read.
        AppUtils.throwOnFailure(obj);
        WatermarkWidgetFragment2 fragment = this.owner;
        // resolves the lazily created view model before the update
        WatermarkPhotoViewModel2 viewModel = (WatermarkPhotoViewModel2) fragment.photoViewModel.getValue();
        int id = fragment.getPosition();
        String path = fragment.photoPath;
        WatermarkPhotoViewModel2.updatePhotoPath(id, path);
        return Unit.INSTANCE;
    }
}
