/*
 * Continuation state for the suspending MediaDownloader.downloadVideoToCache; on resume it stores
 * the result and calls that method again with itself.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public final MediaDownloader loader;

    public FlushContinuation(MediaDownloader mediaDownloader, kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        loader = mediaDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Sets the top bit of label and keeps the resume point in the lower bits: label 1 becomes
        // 0x80000001.
        label = label | 0x80000000;
        return loader.downloadVideoToCache(null, this);
    }
}
