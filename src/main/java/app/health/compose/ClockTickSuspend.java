/*
 * Coroutine body that copies the time from a NucleicAcidDbData record into the widget setting view
 * model as its expire time.
 */
package app.health.compose;

import app.widget.data.NucleicAcidDbData;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClockTickSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WidgetSettingViewModel viewModel;
    public final NucleicAcidDbData clock;

    public ClockTickSuspend(WidgetSettingViewModel widgetSettingViewModel, NucleicAcidDbData nucleicAcidDbData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = widgetSettingViewModel;
        this.clock = nucleicAcidDbData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation needs its own instance tied to the given continuation. The view model
        // and record are carried over, and the scope is dropped.
        return new ClockTickSuspend(this.viewModel, this.clock, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance's body at once and returns Unit. Nothing in the body suspends, so
        // the expire time is already set on return.
        ClockTickSuspend lambda = (ClockTickSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Passes the resume value to AppUtils.throwOnFailure before the update is applied.
        AppUtils.throwOnFailure(obj);
        WidgetSettingViewModel widgetSettingViewModel = this.viewModel;
        NucleicAcidDbData nucleicAcidDbData = this.clock;
        widgetSettingViewModel.updateExpireTime(nucleicAcidDbData.getTime());
        return Unit.INSTANCE;
    }
}
