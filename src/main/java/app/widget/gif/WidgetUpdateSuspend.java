/*
 * Suspend callback that pushes the fragment's current position and GIF list to its PhotoViewModel.
 */
package app.widget.gif;

import app.errors.AppUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class WidgetUpdateSuspend extends SuspendLambda implements Function1<Object, Object> {

    public final GifWidgetEditFragment parent;

    public WidgetUpdateSuspend(GifWidgetEditFragment gifWidgetEditFragment, Continuation continuation) {
        super(1, continuation);
        this.parent = gifWidgetEditFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new WidgetUpdateSuspend(this.parent, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance is made for the given continuation and its body is run directly. The body
        // does not suspend, so Unit is returned once the update is done.
        WidgetUpdateSuspend lambda = (WidgetUpdateSuspend) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        GifWidgetEditFragment gifWidgetEditFragment = this.parent;
        ((PhotoViewModel) gifWidgetEditFragment.getViewModel()).update(gifWidgetEditFragment.getPosition(), gifWidgetEditFragment.gifList);
        return Unit.INSTANCE;
    }
}
