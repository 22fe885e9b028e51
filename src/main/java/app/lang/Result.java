package app.lang;

/**
 * Outcome of a caught block: the value it produced, or the failure built by
 * kotlin.ResultKt.createFailure when it threw.
 */
public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    /** The failure's exception, or null when the outcome is a plain value. */
    public static Throwable exceptionOrNull(Object outcome) {
        if (outcome instanceof Result) {
            outcome = ((Result) outcome).value;
        }
        return outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null;
    }

    public final boolean isFailure() {
        return value instanceof kotlin.Result.Failure;
    }
}
