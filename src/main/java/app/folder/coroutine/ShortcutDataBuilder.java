/*
 * A suspend function that maps any ShortcutData to a new ShortcutData built from the captured
 * ApplicationData. The incoming item is cast but otherwise ignored.
 */
package app.folder.coroutine;

import io.belvinor.android.box.ui.folder.model.ShortcutData;
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShortcutDataBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApplicationData data;

    public ShortcutDataBuilder(ApplicationData applicationData, Continuation continuation) {
        super(2, continuation);
        this.data = applicationData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance sharing the same data, and the incoming argument is not
        // stored.
        return new ShortcutDataBuilder(this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for anything that is not a ShortcutData. Unit is
        // passed as the resume value because nothing has suspended yet.
        return ((ShortcutDataBuilder) create((ShortcutData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        return new ShortcutData(this.data);
    }
}
