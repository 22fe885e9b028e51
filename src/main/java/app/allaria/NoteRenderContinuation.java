package app.allaria;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries fetchAllaRia's locals, including listener, callback and fromCache, across suspension
 * points.
 */
public final class NoteRenderContinuation extends ContinuationImpl {

    public o0o00OO0.OooO00o_2 listener;

    public Object extra;

    public boolean fromCache;

    public Object extra2;

    public Object extra3;

    public Object extra4;

    public kotlin.jvm.functions.Function1 callback;

    public Object result;

    public int suspendFlags;

    public final AllaRiaRepository renderer;

    public NoteRenderContinuation(AllaRiaRepository repository, Continuation continuation) {
        super(continuation);
        renderer = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume of fetchAllaRia with this object.
        suspendFlags |= 0x80000000;
        return renderer.fetchAllaRia(null, null, null, null, null, null, false, this);
    }
}
