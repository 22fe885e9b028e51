package app.folder.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for saveDrawableIcon; label records which suspension point to resume at.
 */
public final class ShowFolderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FolderIconLoader owner;

    public ShowFolderContinuation(FolderIconLoader folderIconLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = folderIconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call, and the low bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveDrawableIcon(null, this);
    }
}
