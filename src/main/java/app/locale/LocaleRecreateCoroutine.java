/*
 * Provides a suspend block that recreates a captured BaseActivity each time it is handed a value.
 * invoke casts the value to Locale, builds a fresh instance holding it, and resumes that instance
 * straight away. invokeSuspend rethrows any failure passed in as the result, recreates the
 * activity through ActivityCompat, and returns Unit without suspending.
 */
package app.locale;

import androidx.core.app.ActivityCompat;

import app.errors.AppUtils;

import io.belvinor.android.box.base.BaseActivity;

import java.util.Locale;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/// Coroutine block that recreates the [BaseActivity] when a locale is collected.
public final class LocaleRecreateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingLocale;
    public final BaseActivity activity;

    public LocaleRecreateCoroutine(BaseActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the activity is carried over, so each collected value gets its own instance with
        // pendingLocale set and the receiver is left unchanged.
        LocaleRecreateCoroutine c = new LocaleRecreateCoroutine(activity, completion);
        c.pendingLocale = value;
        return c;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a Locale fails this cast before any instance is created.
        return ((LocaleRecreateCoroutine) create((Locale) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    /// Recreates the activity for the collected locale.
    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows when resumed with a failure, so the activity is only recreated after a
        // successful resume.
        AppUtils.throwOnFailure($result);
        Locale locale = (Locale) pendingLocale;
        StateFlow localeState = LanguageManager.INSTANCE.getLocaleHolder();
        ActivityCompat.recreate(activity);
        return Unit.INSTANCE;
    }
}
