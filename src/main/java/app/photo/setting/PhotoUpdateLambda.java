package app.photo.setting;

import app.errors.AppUtils;
import base.VoidResult;
import continuation.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.Func1;

/**
 * Suspend block that passes the host's styleId, pendingItems and pattern to the view model's
 * update.
 */
public final class PhotoUpdateLambda extends SuspendBlock implements Func1 {
    public final WatermarkWidgetFragment host;

    public PhotoUpdateLambda(WatermarkWidgetFragment watermarkWidgetFragment, ContinuationHandle continuation) {
        super(1, continuation);
        this.host = watermarkWidgetFragment;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation) {
        return new PhotoUpdateLambda(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        PhotoUpdateLambda lambda = (PhotoUpdateLambda) create((ContinuationHandle) obj);
        VoidResult unit = VoidResult.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and the caller always gets VoidResult.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        WatermarkWidgetFragment fragment = this.host;
        // The fields are read when the block runs, not when it was remembered, so the latest host
        // state is sent.
        fragment.getViewModel().update(fragment.styleId, fragment.pendingItems, fragment.pattern);
        return VoidResult.INSTANCE;
    }
}
