/*
 * Keeps GarnoNixSettingHandler.update's AppDb, a cached handler and a label state while it is
 * suspended. Each resume calls update again with this object so it can continue.
 */
package app.garnonix;

import io.belvinor.android.box.db.AppDb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public AppDb appDb;
    public GarnoNixSettingHandler cachedUpdater;
    public int labelState;
    public Object result;
    public int suspendFlags;
    public final GarnoNixSettingHandler updater;

    public UpdateContinuation(GarnoNixSettingHandler handler, Continuation continuation) {
        super(continuation);
        updater = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume; the lower bits keep the current label.
        suspendFlags |= 0x80000000;
        // The 0 argument carries no data when resuming; the state is held in this object.
        return updater.update(0, this);
    }
}
