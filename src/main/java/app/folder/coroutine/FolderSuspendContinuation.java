/*
 * Holds the paused state of FolderIconLoader.getIcon and re-enters it with a null first argument
 * and itself when resumed. loader is the fixed target of that call, and owner is a separate slot.
 */
package app.folder.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FolderIconLoader loader;
    public FolderIconLoader owner;

    public FolderSuspendContinuation(FolderIconLoader folderIconLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = folderIconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.getIcon(null, this);
    }
}
