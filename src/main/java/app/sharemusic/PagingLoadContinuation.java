/*
 * Keeps the suspended state of ShareMusicUserPagingSource.load: the load params, the source in
 * use, the latest result and the state label.
 */
package app.sharemusic;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingLoadContinuation extends ContinuationImpl {
    public final ShareMusicUserPagingSource pagingSource;
    public int label;
    public PagingSource.LoadParams params;
    public ShareMusicUserPagingSource currentSource;
    public Object result;

    public PagingLoadContinuation(ShareMusicUserPagingSource shareMusicUserPagingSource, Continuation continuation) {
        super(continuation);
        this.pagingSource = shareMusicUserPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets load tell a resumption from a fresh call. load is
        // then re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return pagingSource.load(null, this);
    }
}
