/*
 * Holds the paused state of FolderIconLoader.transformFile. On resume it stores the resume value,
 * sets the label's sign bit and re-enters that method with null, 0.0f and itself.
 */
package app.folder.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResizeFolderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FolderIconLoader loader;
    public FolderIconLoader owner;

    public ResizeFolderContinuation(FolderIconLoader folderIconLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = folderIconLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.transformFile(null, 0.0f, this);
    }
}
