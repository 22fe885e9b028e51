/*
 * Suspension frame for BaseFolderWidget.renderFolder that keeps the preview and folder
 * RemoteViews, a state label and the last result across a pause. On resume it stores the value,
 * sets label's sign bit and calls renderFolder again with itself.
 */
package app.garnonix;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.folder.BaseFolderWidget;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BaseFolderRenderFolder extends ContinuationImpl{
    public RemoteViews previewViews;
    public RemoteViews folderViews;
    public int label;
    public Object result;
    public final BaseFolderWidget this$0;

    public BaseFolderRenderFolder(BaseFolderWidget widget, Continuation completion) {
        super(completion);
        this.this$0 = widget;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit lets renderFolder, when it gets this frame back, tell a resumption from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renderFolder(null, null, this);
    }
}
