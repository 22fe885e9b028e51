/*
 * Holds the paused state of FolderWidgetViewModel.updateShortcutAt, keeping an app list and a loop
 * index across suspensions, and re-enters that method with null and itself on resume.
 */
package app.folder.coroutine;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppListContinuation extends ContinuationImpl {
    public ArrayList apps;
    public FolderWidgetViewModel owner2;
    public int index;
    public int label;
    public final FolderWidgetViewModel owner;
    public Object result;

    public AppListContinuation(FolderWidgetViewModel folderWidgetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = folderWidgetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit and keeps its lower 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateShortcutAt(null, this);
    }
}
