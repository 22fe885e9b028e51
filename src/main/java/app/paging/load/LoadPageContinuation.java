/*
 * Holds the state of a suspended PagingLoader.load call and re-enters load when it is resumed.
 */
package app.paging.load;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public final PagingLoader source;
    public int label;
    public Object result;
    public PagingSource.LoadParams loadParams;

    public LoadPageContinuation(PagingLoader source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resumed value is kept on this object before load is re-entered.
        this.result = object;
        // marks a resumed call so load() continues from the saved state
        this.label |= Integer.MIN_VALUE;
        // Passes null for the params and this object as the continuation, and returns load's
        // result unchanged.
        return source.load(null, this);
    }
}
