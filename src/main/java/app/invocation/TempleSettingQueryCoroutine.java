/*
 * Adds a temple widget for InvocationTempleSettingActivity, as a coroutine body with no suspension
 * points. It takes the activity's widget data, or a new ExploreItemData when that field is null,
 * passes it to the view model's addWidget, and returns the result boxed as an Integer.
 */
package app.invocation;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity;

import app.errors.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TempleSettingQueryCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final TempleSettingViewModel viewModel;
    public final InvocationTempleSettingActivity activity;

    public TempleSettingQueryCoroutine(TempleSettingViewModel templeSettingViewModel, InvocationTempleSettingActivity invocationTempleSettingActivity, Continuation resumeCallback) {
        super(1, resumeCallback);
        this.viewModel = templeSettingViewModel;
        this.activity = invocationTempleSettingActivity;
    }

    @Override
    public final Continuation create(Continuation resumeCallback) {
        // A copy with the same view model and activity, bound to the supplied continuation.
        return new TempleSettingQueryCoroutine(this.viewModel, this.activity, resumeCallback);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call starts a fresh copy and runs it with Unit as the resume value.
        return ((TempleSettingQueryCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked by AppUtils.throwOnFailure before the widget is added.
        AppUtils.throwOnFailure(obj);
        ExploreItemData data = this.activity.widgetData;
        if (data == null) {
            data = new ExploreItemData();
        }
        // The data handed to addWidget is never null at this point, and its int result is what the
        // coroutine yields.
        return new Integer(this.viewModel.addWidget(data));
    }
}
