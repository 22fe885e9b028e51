/*
 * Two three-argument suspend lambdas share this class, chosen by kind: kind 0 returns
 * Boolean.FALSE and any other kind returns Unit. Each invoke casts its arguments, builds a new
 * instance of the same kind on the given continuation and runs its body at once, ignoring the
 * body's result.
 */
package animation.effects;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TaggedLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Selects which of the two lambda bodies this instance runs.
    public final int kind;

    public TaggedLambda(int paramCount, int kind, Continuation continuation) {
        super(paramCount, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Continuation continuation;

        switch (this.kind) {
            // Casts its arguments to Number, Throwable and Continuation, so an argument of another
            // type fails with ClassCastException; only the continuation is passed on.
            case 0:
                ((Number) first).intValue();
                Throwable throwable = (Throwable) second;
                continuation = (Continuation) third;

                TaggedLambda instance = new TaggedLambda(3, 0, continuation);
                instance.invokeSuspend(Unit.INSTANCE);

                return Boolean.FALSE;
            // Any kind other than 0 expects Unit, Date and Continuation arguments.
            default:
                Unit unit = (Unit) first;
                Date date = (Date) second;
                continuation = (Continuation) third;

                TaggedLambda taggedLambda = new TaggedLambda(3, 1, continuation);
                Unit unitInstance = Unit.INSTANCE;
                taggedLambda.invokeSuspend(unitInstance);

                return unitInstance;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Both bodies only rethrow a failure carried in result, then return the kind's fixed
        // value.
        switch (this.kind) {
            case 0:
                AppUtils.throwOnFailure(result);
                return Boolean.FALSE;
            default:
                AppUtils.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
