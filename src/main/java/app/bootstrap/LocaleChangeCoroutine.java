/*
 * Coroutine lambda that takes a Locale and, when run, asks WidgetRegistry to refresh every widget.
 * The Locale value itself is not read.
 */
package app.bootstrap;

import java.util.Locale;

import app.errors.AppUtils;
import app.widget5.WidgetRegistry;

public final class LocaleChangeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public LocaleChangeCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        // The constructor passes its arity through, but create always uses 2.
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LocaleChangeCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Locale cast enforces the argument type even though the body ignores it.
        return ((LocaleChangeCoroutine) create((Locale) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // Called statically, so the instance read into the local above plays no part in the call.
        WidgetRegistry.requestUpdateAll();
        return kotlin.Unit.INSTANCE;
    }
}
