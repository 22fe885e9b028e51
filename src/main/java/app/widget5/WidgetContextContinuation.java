/*
 * Holds the suspended state of WidgetRegistry.updateWidgets, keeping a Context and an Iterator
 * across suspension. The constructor takes a ContinuationImpl as its completion. On resume it
 * calls updateWidgets with two nulls and this object.
 */
package app.widget5;

import android.content.Context;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetContextContinuation extends ContinuationImpl {
    public Context context;
    public Iterator iterator;
    public int label;
    public Object result;
    public final WidgetRegistry owner;

    @Override
    public final Object invokeSuspend(Object arg2) {
        this.result = arg2;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.owner.updateWidgets(null, null, this);
    }

    public WidgetContextContinuation(WidgetRegistry arg1, ContinuationImpl arg2) {
        super(arg2);
        this.owner = arg1;
    }
}
