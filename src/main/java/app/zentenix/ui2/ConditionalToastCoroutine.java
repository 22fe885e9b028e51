package app.zentenix.ui2;

import android.content.Context;

import app.analytics.WidgetUtils;

/**
 * Coroutine body that starts the widget service only when enabled is true. It has no suspension
 * points, so it finishes in one step.
 */
public final class ConditionalToastCoroutine extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final boolean enabled;
    public final Context context;

    public ConditionalToastCoroutine(final boolean z, final Context context, final o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.enabled = z;
        this.context = context;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object obj, final o0o00OoO.OooO0o0_2 continuation) {
        // Each create builds a fresh copy that carries enabled and context.
        return new ConditionalToastCoroutine(this.enabled, this.context, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ConditionalToastCoroutine) create((o0o0O0O0.Oooo000_2) coroutineScope, (o0o00OoO.OooO0o0_2) continuation)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.errors.OooO0O0_2.Oooo0oo(obj);
        if (this.enabled) {
            WidgetUtils.startWidgetServiceIntent(this.context);
        }
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
