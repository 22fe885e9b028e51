package app.bootstrap;

import android.app.Application;

import analytics.WidgetUtils;
import app.errors.AppUtils;

/**
 * Two-argument coroutine body, with arity 2 passed to super. Its only work is initializing
 * location for the stored application.
 */
public final class AppInitCoroutine extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final Application application;

    public AppInitCoroutine(Application application, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object obj, o0o00OoO.OooO0o0_2 continuation) {
        // The first argument is dropped. Each create returns a fresh instance bound to the same
        // application.
        return new AppInitCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppInitCoroutine) create((o0o0O0O0.Oooo000_2) obj, (o0o00OoO.OooO0o0_2) obj2)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This runs first, so initLocation is reached only after the incoming result passes this
        // check.
        AppUtils.throwOnFailure(obj);
        WidgetUtils.initLocation(this.application);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
