/*
 * Holds the paused state of FolderWidgetViewModel.update, including a database handle and an owner
 * reference, and calls update again with itself when the coroutine resumes.
 */
package app.folder.coroutine;

import io.belvinor.android.box.db.AppDb;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppUpdateContinuation extends ContinuationImpl {
    public AppDb db;
    public FolderWidgetViewModel owner;
    public int label;
    public final FolderWidgetViewModel ownerRef;
    public Object result;

    public AppUpdateContinuation(FolderWidgetViewModel folderWidgetViewModel, Continuation continuation) {
        super(continuation);
        this.ownerRef = folderWidgetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value the coroutine was resumed with before re-entering update.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.update(this);
    }
}
