/*
 * A Kotlin suspend lambda that sets a settings row's right-hand text from the captured string.
 * create copies the captured binding and text into a new instance for each run, and invoke runs it
 * to completion at once with Unit. The body never suspends.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.ui.binding.SettingsBinding;

public final class SetRightTextContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsBinding holder;
    public final String rightText;

    public SetRightTextContinuation(SettingsBinding settingsBinding, String str, Continuation completion) {
        super(2, completion);
        this.holder = settingsBinding;
        this.rightText = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; only the completion is new.
        return new SetRightTextContinuation(this.holder, this.rightText, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SetRightTextContinuation continuation = (SetRightTextContinuation) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before touching the view.
        ResultKt.throwOnFailure(result);
        this.holder.item1.setRightText(this.rightText);
        return Unit.INSTANCE;
    }
}
