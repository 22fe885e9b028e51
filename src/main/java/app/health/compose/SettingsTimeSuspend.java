/*
 * Coroutine body that takes the time from a ShortcutToolDbData record and hands it to the widget
 * setting view model as the expire time.
 */
package app.health.compose;

import app.widget.data.ShortcutToolDbData;

import app.errors.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SettingsTimeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WidgetSettingViewModel viewModel;
    public final ShortcutToolDbData settings;

    public SettingsTimeSuspend(WidgetSettingViewModel widgetSettingViewModel, ShortcutToolDbData shortcutToolDbData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = widgetSettingViewModel;
        this.settings = shortcutToolDbData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance is made per continuation, carrying the same view model and record. The
        // scope argument is discarded.
        return new SettingsTimeSuspend(this.viewModel, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on the new instance and returns Unit, since the body never
        // suspends.
        SettingsTimeSuspend lambda = (SettingsTimeSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // AppUtils.throwOnFailure sees the resume value before updateExpireTime is called.
        AppUtils.throwOnFailure(obj);
        WidgetSettingViewModel widgetSettingViewModel = this.viewModel;
        ShortcutToolDbData shortcutToolDbData = this.settings;
        widgetSettingViewModel.updateExpireTime(shortcutToolDbData.getTime());
        return Unit.INSTANCE;
    }
}
