/*
 * Holds the suspended state of BaseWidget.requireWidgetSlot$app, keeping a widget family, a widget
 * type and a WidgetLayoutDao across suspension. It has two BaseWidget fields: renderer2 is fixed
 * at construction and is the one called on resume, while renderer can be reassigned.
 */
package app.widget5;

import app.widget.dao.WidgetLayoutDao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequireWidgetSlotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BaseWidget renderer;
    public String widgetFamily;
    public String widgetType;
    public WidgetLayoutDao slotData;
    public int suspendFlags;
    public final BaseWidget renderer2;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.suspendFlags |= 0x80000000;
        return renderer2.requireWidgetSlot$app(0, this);
    }

    public RequireWidgetSlotContinuation(BaseWidget arg2, Continuation arg3) {
        super(arg3);
        this.renderer2 = arg2;
    }
}
