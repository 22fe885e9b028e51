/*
 * Runs a coroutine body that rewrites the video config held by the fragment's view model,
 * replacing one Boolean field with the result of a ThunkAction built over the same fragment.
 * invoke builds a fresh instance bound to the new continuation and runs invokeSuspend on it at
 * once. create copies only the fragment reference, so each run reads the fragment's current view
 * model.
 */
package app.callbacks;

import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment;

import app.lorlaZa.LorlaZaViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import app.debug2.ThunkAction;

import app.errors.AppUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LorlaZaSettingSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaZaSettingFragment fragment;

    public LorlaZaSettingSyncCoroutine(LorlaZaSettingFragment lorlaZaSettingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = lorlaZaSettingFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LorlaZaSettingSyncCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LorlaZaSettingSyncCoroutine coroutine = (LorlaZaSettingSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend returns only Unit or throws, so reporting Unit here loses no suspension
        // marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        LorlaZaSettingFragment fragment = this.fragment;
        LorlaZaViewModel viewModel = fragment.getViewModel();
        // ThunkAction with code 16 supplies the value for the second slot of copy; the Boolean
        // cast below throws ClassCastException if invoke returns any other type.
        ThunkAction action = new ThunkAction(fragment, 16);
        // getClass on a null reference throws NullPointerException, so a missing view model fails
        // here rather than deeper in the update.
        viewModel.getClass();
        // Replace the current video config with a copy carrying the action's result
        LorlaZaSettingUiState current = viewModel.getVideoConfig().getValue();
        // Every other field is carried over from the current value, so only the second slot
        // changes; a null current value makes the first getter throw.
        viewModel.getVideoConfig().setValue(current.copy(current.getVideoPath(), (Boolean) action.invoke(), current.getEnable(), current.getWindowType(), current.getImagePath(), current.getVideoVoiceIsEnable(), current.getBottomBtnIsShow()));
        return Unit.INSTANCE;
    }
}
