package app.payment;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import app.errors.AppUtils;

import kotlin.jvm.functions.Function0;

/**
 * Runs a continuation resume from a no-argument callback. kind 0 resumes with null, 2 with a
 * failure and any other kind with Unit.
 */
public final class ResumeAction implements Function0 {

    public final int kind;

    public final CancellableContinuation continuation;

    public ResumeAction(CancellableContinuation continuation, int i) {
        this.kind = i;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CancellableContinuation cont = this.continuation;
        switch (kind) {
            case 0:
                // Inactive continuations are skipped, so a late or repeated callback never resumes
                // one twice.
                if (cont.isActive()) {
                    cont.resumeWith(null);
                }
                return Unit.INSTANCE;
            case 1:
                if (cont.isActive()) {
                    cont.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 2:
                if (cont.isActive()) {
                    cont.resumeWith(AppUtils.failure(new IllegalStateException("添加失败")));
                }
                return Unit.INSTANCE;
            default:
                if (cont.isActive()) {
                    cont.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
