/*
 * Coroutine body that replaces the contents of a FrameLayout with views built from a RemoteViews.
 * create copies the captured container, views and context into a fresh instance for each start.
 * invoke runs that instance straight through invokeSuspend, and the body never suspends. Clearing
 * comes first, so a null RemoteViews or a null applied view leaves the container empty.
 */
package app.music.detail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class RemoteViewsLoader
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final FrameLayout container;
    public final RemoteViews views;
    public final Context context;

    public RemoteViewsLoader(FrameLayout container, RemoteViews views, Context context, Continuation completion) {
        super(2, completion);
        this.container = container;
        this.views = views;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoteViewsLoader(container, views, context, completion);
    }

    @Override
    public final Object invoke(Object value, Object object) {
        return ((RemoteViewsLoader) create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume result is checked with AppUtils.throwOnFailure before any view is touched.
        AppUtils.throwOnFailure(obj);

        FrameLayout group = this.container;
        // removeAllViews and addView change the view tree, so this body must run on the main
        // thread.
        group.removeAllViews();

        Unit unit = Unit.INSTANCE;
        RemoteViews remoteViews = this.views;
        if (remoteViews != null) {
            View view = remoteViews.apply(this.context.getApplicationContext(), group);
            if (view != null) {
                group.addView(view);
            }
        }

        return unit;
    }
}
