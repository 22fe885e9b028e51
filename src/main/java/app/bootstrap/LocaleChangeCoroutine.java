package app.bootstrap;

import java.util.Locale;

import app.errors.AppUtils;
import app.widget5.WidgetRegistry;

public final class LocaleChangeCoroutine extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public LocaleChangeCoroutine(int i, o0o00OoO.OooO0o0_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object obj, o0o00OoO.OooO0o0_2 continuation) {
        // Arity is always 2 here, whatever value this instance was constructed with.
        return new LocaleChangeCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Locale is cast but otherwise ignored. Any locale change requests an update of every
        // widget.
        return ((LocaleChangeCoroutine) create((Locale) obj, (o0o00OoO.OooO0o0_2) obj2)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        WidgetRegistry.requestUpdateAll();
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
