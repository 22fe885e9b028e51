/*
 * Suspend block that pushes the host fragment's pending items and pattern to its view model's
 * update, keyed by the fragment's position, and yields Unit.
 */
package app.photo.setting;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PhotoUpdateLambda extends SuspendLambda implements Function1<Object, Object> {
    public final WatermarkWidgetFragment host;

    public PhotoUpdateLambda(WatermarkWidgetFragment watermarkWidgetFragment, Continuation continuation) {
        super(1, continuation);
        this.host = watermarkWidgetFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A new instance per continuation keeps each run's state separate, and only the host is
        // carried over.
        return new PhotoUpdateLambda(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        PhotoUpdateLambda lambda = (PhotoUpdateLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned, unlike PhotoCountLambda, which
        // hands back the insert count.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        WatermarkWidgetFragment fragment = this.host;
        fragment.getViewModel().update(fragment.getPosition(), (java.util.List) fragment.pendingItems, fragment.pattern);
        return Unit.INSTANCE;
    }
}
