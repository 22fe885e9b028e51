/*
 * Holds the paused state of FolderIconLoader.loadUrlIcon. On resume it records the resume value,
 * sets the label's sign bit and calls that method again with itself.
 */
package app.folder.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshFolderContinuation extends ContinuationImpl {
    public final FolderIconLoader owner;
    public Object result;
    public int label;

    public RefreshFolderContinuation(FolderIconLoader folderIconLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = folderIconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUrlIcon(null, this);
    }
}
