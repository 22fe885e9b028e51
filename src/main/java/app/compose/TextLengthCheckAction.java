/*
 * Coroutine body that copies the owner's selected code into animationKeyState, but only when the
 * code is long enough. invoke builds a fresh instance through create from the scope and
 * continuation, then runs invokeSuspend directly. The body has no suspension points, so it
 * finishes in one pass and returns Unit whether or not it stored anything.
 */
package app.compose;

import app.errors.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Publishes the selected code to the owner's state once it has at least 4 characters.
 */
public final class TextLengthCheckAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MBTISettingHandler owner;

    public TextLengthCheckAction(MBTISettingHandler title, Continuation content) {
        super(2, content);
        this.owner = title;
    }

    @Override
    public final Continuation create(Object delegate, Continuation object) {
        return new TextLengthCheckAction(owner, object);
    }

    @Override
    public final Object invoke(Object receive, Object view) {
        return ((TextLengthCheckAction) create((CoroutineScope) receive, (Continuation) view)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object performview) {

        AppUtils.throwOnFailure(performview);

        int aselectedIndex_lengh = owner.getSelectedCode().length();
        // Codes of length 0 to 3 leave the state unchanged. For example, "ABC" returns early,
        // while "ABCD" is stored.
        if (aselectedIndex_lengh < 4) {
            return Unit.INSTANCE;
        }
        // The code is read a second time here rather than reused from the length check.
        String selectedCode = owner.getSelectedCode();
        owner.animationKeyState.setValue(selectedCode);
        return Unit.INSTANCE;
    }
}
