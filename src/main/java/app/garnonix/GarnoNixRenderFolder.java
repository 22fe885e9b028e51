/*
 * Suspension frame that lets GarnoNix4x4Widget.renderFolder pause and resume. On resume it records
 * the value and sets label's sign bit, so renderFolder can tell a resumption from a fresh call. It
 * then calls renderFolder with two nulls and itself. widget is fixed at construction, while
 * spareWidget and folderData are left for renderFolder to fill.
 */
package app.garnonix;

import android.widget.RemoteViews;

import app.widget.data.GarnoNixWidgetData;
import io.belvinor.android.box.widget.folder.GarnoNix4x4Widget;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for GarnoNix4x4Widget.renderFolder; spareWidget and folderData persist with
 * both view sets.
 */
public final class GarnoNixRenderFolder extends ContinuationImpl{
    public RemoteViews previewViews;
    public RemoteViews folderViews;
    public GarnoNix4x4Widget spareWidget;
    public GarnoNixWidgetData folderData;
    public int label;
    public Object result;
    public final GarnoNix4x4Widget widget;

    public GarnoNixRenderFolder(GarnoNix4x4Widget widget, Continuation completion) {
        super(completion);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.widget.renderFolder(null, null, this);
    }
}
