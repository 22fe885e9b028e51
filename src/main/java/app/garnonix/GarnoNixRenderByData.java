/*
 * Suspension frame for GarnoNix4x4Widget.renderByData that keeps the folder RemoteViews, label and
 * result across a pause. On resume it stores the value, sets label's sign bit and calls
 * renderByData with two nulls and itself.
 */
package app.garnonix;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.folder.GarnoNix4x4Widget;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GarnoNixRenderByData extends ContinuationImpl{
    public RemoteViews folderViews;
    public int label;
    public Object result;
    public final GarnoNix4x4Widget widget;

    public GarnoNixRenderByData(GarnoNix4x4Widget widget, Continuation completion) {
        super(completion);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.widget.renderByData(null, null, this);
    }
}
