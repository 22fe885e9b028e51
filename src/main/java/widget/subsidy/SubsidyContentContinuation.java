/*
 * Keeps the state of a suspended SubsidyWidget.onRenderContent call: views, the widget, its
 * WidgetRenderData and a list are held across the suspension, and invokeSuspend stores the resumed
 * result and calls onRenderContent again with this continuation.
 */
package widget.subsidy;

import android.widget.RemoteViews;

import io.belvinor.android.box.widget.subsidy.SubsidyWidget;

import java.io.UnsupportedEncodingException;
import java.util.List;

import app.widget6.WidgetRenderData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubsidyContentContinuation extends ContinuationImpl {

    public Object result;
    public RemoteViews savedViews;
    public SubsidyWidget savedWidget;
    public WidgetRenderData savedData;
    public List savedList;
    public int label;
    public final SubsidyWidget widget;

    public SubsidyContentContinuation(SubsidyWidget widget2, Continuation continuation) {
        super(continuation);
        this.widget = widget2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label gets its sign bit set before re-entry so the call treats it as a resume rather
        // than a fresh invocation.
        this.label |= Integer.MIN_VALUE;
        return this.widget.onRenderContent(null, null, this);
    }
}
