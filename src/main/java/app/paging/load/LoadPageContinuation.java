package app.paging.load;

import androidx.paging.PagingSource;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

/**
 * Holds load() state across suspension; load() reads label and result back when invokeSuspend
 * resumes it.
 */
public final class LoadPageContinuation extends OooO0OO_2 {
    public final PagingLoader source;
    public int label;
    public Object result;
    public PagingSource.LoadParams loadParams;

    public LoadPageContinuation(PagingLoader source, OooO0o0_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // marks a resumed call so load() continues from the saved state
        this.label |= Integer.MIN_VALUE;
        return source.load(null, this);
    }
}
