/*
 * Holds the suspended state of VideoUploadViewModel.processFile: the file in progress, the last
 * resumed result and the step label.
 */
package app.bluetooth.popup;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileSaveContinuation extends ContinuationImpl {
    public final VideoUploadViewModel owner;

    public File file;

    public Object result;

    public int label;

    public FileSaveContinuation(VideoUploadViewModel videoUploadViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = videoUploadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits, so label 1 becomes Integer.MIN_VALUE + 1. It
        // then re-enters processFile with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return VideoUploadViewModel.processFile(this.owner, null, false, this);
    }
}
