/*
 * Keeps the suspended state of ShareMusicRepository.fetchCover: the file, the latest result and
 * the state label. On resumption it re-enters fetchCover with this object as the continuation.
 */
package app.sharemusic;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileContinuation extends ContinuationImpl {
    public File file;
    public final ShareMusicRepository repository;
    public Object result;
    public int label;

    public FileContinuation(ShareMusicRepository shareMusicRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = shareMusicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchCover(null, this);
    }
}
