/*
 * Holds the paused state of MiuiShortcut2x2ToolWidget.onRenderContent. A RemoteViews, the widget,
 * a WidgetRenderData and a ShortcutToolDbData stay in L$0 to L$3 between suspensions. Resumption
 * goes through invokeSuspend, which calls onRenderContent on the widget that created this object.
 */
package app.widget.shortcut2;

import android.widget.RemoteViews;

import app.widget.data.ShortcutToolDbData;

import app.widget6.WidgetRenderData;

import io.belvinor.android.box.widget.shortcut.miui.MiuiShortcut2x2ToolWidget;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MiuiShortcut2x2Continuation extends ContinuationImpl {
    public RemoteViews L$0;
    public MiuiShortcut2x2ToolWidget L$1;
    public WidgetRenderData L$2;
    public ShortcutToolDbData L$3;
    public Object result;
    public int label;
    public final MiuiShortcut2x2ToolWidget this$0;

    public MiuiShortcut2x2Continuation(MiuiShortcut2x2ToolWidget this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A set sign bit on label tells onRenderContent it is continuing an earlier call with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRenderContent(null, null, this);
    }
}
