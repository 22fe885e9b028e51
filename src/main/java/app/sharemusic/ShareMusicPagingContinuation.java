/*
 * Keeps the suspended state of ShareMusicPagingSource.load: the load params, the latest result and
 * the state label.
 */
package app.sharemusic;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareMusicPagingContinuation extends ContinuationImpl {
    public final ShareMusicPagingSource pagingSource;
    public Object result;
    public PagingSource.LoadParams params;
    public int label;

    public ShareMusicPagingContinuation(ShareMusicPagingSource shareMusicPagingSource, Continuation continuation) {
        super(continuation);
        this.pagingSource = shareMusicPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so load is re-entered with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return pagingSource.load(null, this);
    }
}
