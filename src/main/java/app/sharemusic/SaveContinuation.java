/*
 * Keeps the suspended state of ShareMusicRepository.shareMusic: five strings, a data object, the
 * latest result and the state label.
 */
package app.sharemusic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object data;
    public String description;
    public String key;
    public String mimeType;
    public final ShareMusicRepository repository;
    public Object result;
    public String title;
    public String url;
    public int label;

    public SaveContinuation(ShareMusicRepository shareMusicRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = shareMusicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so shareMusic is re-entered with this object rather
        // than treated as a new call.
        this.label |= Integer.MIN_VALUE;
        return repository.shareMusic(null, null, null, null, 0L, this);
    }
}
