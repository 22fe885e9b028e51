/*
 * Holds the paused state of FolderWidgetViewModel.buildShortcutList, which runs across a loop. The
 * iterator, the source and target collections and several numeric locals are kept here between
 * suspensions.
 */
package app.folder.coroutine;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderLoadContinuation extends ContinuationImpl {
    public List apps;
    public int intValue;
    public long longValue;
    public int secondIntValue;
    public float floatValue;
    public Collection collection;
    public Iterator iterator;
    public Collection items;
    public int label;
    public final FolderWidgetViewModel owner;
    public Object result;

    public FolderLoadContinuation(FolderWidgetViewModel folderWidgetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = folderWidgetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower 31 bits intact, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildShortcutList(this);
    }
}
