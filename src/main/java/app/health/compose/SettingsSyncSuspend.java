/*
 * Coroutine body that sets the widget setting view model's expire time from the time stored in a
 * ShortcutToolDbData record.
 */
package app.health.compose;

import app.widget.data.ShortcutToolDbData;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SettingsSyncSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WidgetSettingViewModel viewModel;
    public final ShortcutToolDbData settings;

    public SettingsSyncSuspend(WidgetSettingViewModel widgetSettingViewModel, ShortcutToolDbData shortcutToolDbData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = widgetSettingViewModel;
        this.settings = shortcutToolDbData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation builds a fresh instance for the supplied continuation. It keeps the view
        // model and settings record and ignores the scope.
        return new SettingsSyncSuspend(this.viewModel, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Invokes the body directly and returns Unit. With no suspension point inside, the expire
        // time is updated before this call returns.
        SettingsSyncSuspend lambda = (SettingsSyncSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked through AppUtils.throwOnFailure first, and the view model is
        // updated only after that check.
        AppUtils.throwOnFailure(obj);
        WidgetSettingViewModel widgetSettingViewModel = this.viewModel;
        ShortcutToolDbData shortcutToolDbData = this.settings;
        widgetSettingViewModel.updateExpireTime(shortcutToolDbData.getTime());
        return Unit.INSTANCE;
    }
}
