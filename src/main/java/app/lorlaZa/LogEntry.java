/*
 * Holds the resume state (result, label and a File slot) for UploadViewModel.readOrUploadText, and
 * re-enters that method when the coroutine resumes.
 */
package app.lorlaZa;

import java.io.File;

public final class LogEntry extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public File file;
    public int label;
    public final UploadViewModel owner;

    public LogEntry(UploadViewModel uploadViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = uploadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the usual coroutine flag telling the re-entered call that it
        // is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readOrUploadText(null, false, this);
    }
}
