/*
 * Suspend block that inserts a widget through the host fragment's view model and yields the count
 * returned by insertWidget as a boxed Integer. It passes the host's pendingItems and pattern along
 * with the item data captured when the block was built.
 */
package app.photo.setting;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import io.belvinor.android.box.data.ExploreItemData;

public final class PhotoCountLambda extends SuspendLambda implements Function1<Object, Object> {
    public final WatermarkWidgetFragment host;
    public final ExploreItemData data;

    public PhotoCountLambda(WatermarkWidgetFragment watermarkWidgetFragment, ExploreItemData exploreItemData, Continuation continuation) {
        super(1, continuation);
        this.host = watermarkWidgetFragment;
        this.data = exploreItemData;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each call builds a fresh instance bound to the new continuation, carrying over the same
        // host and data.
        return new PhotoCountLambda(this.host, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PhotoCountLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked first, and the insert runs only after that call returns.
        AppUtils.throwOnFailure(obj);
        WatermarkWidgetFragment fragment = this.host;
        return new Integer(fragment.getViewModel().insertWidget((java.util.ArrayList) fragment.pendingItems, this.data, "", "", "", fragment.pattern));
    }
}
