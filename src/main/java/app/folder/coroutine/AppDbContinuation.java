/*
 * Holds the paused state of FolderWidgetViewModel.saveWidget between suspension points, and
 * re-enters that method with itself when the coroutine resumes.
 */
package app.folder.coroutine;

import io.belvinor.android.box.db.AppDb;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppDbContinuation extends ContinuationImpl {
    public AppDb db;
    public FolderWidgetViewModel owner;
    public int label;
    public final FolderWidgetViewModel ownerRef;
    public Object result;

    public AppDbContinuation(FolderWidgetViewModel folderWidgetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.ownerRef = folderWidgetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and leaves the low bits as they were, e.g. label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.saveWidget(this);
    }
}
