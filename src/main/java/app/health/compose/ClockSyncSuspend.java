/*
 * Coroutine body that, when run, sets the widget setting view model's expire time from the time
 * held in the given NucleicAcidDbData record.
 */
package app.health.compose;

import app.widget.data.NucleicAcidDbData;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClockSyncSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WidgetSettingViewModel viewModel;
    public final NucleicAcidDbData clock;

    public ClockSyncSuspend(WidgetSettingViewModel widgetSettingViewModel, NucleicAcidDbData nucleicAcidDbData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = widgetSettingViewModel;
        this.clock = nucleicAcidDbData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation, carrying the same view model and
        // record. The scope argument is not kept.
        return new ClockSyncSuspend(this.viewModel, this.clock, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Calls invokeSuspend directly on the new instance and returns Unit. The body has no
        // suspension point, so the update finishes before this returns.
        ClockSyncSuspend lambda = (ClockSyncSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through AppUtils.throwOnFailure before the view model is touched.
        AppUtils.throwOnFailure(obj);
        WidgetSettingViewModel widgetSettingViewModel = this.viewModel;
        NucleicAcidDbData nucleicAcidDbData = this.clock;
        widgetSettingViewModel.updateExpireTime(nucleicAcidDbData.getTime());
        return Unit.INSTANCE;
    }
}
