/*
 * A suspension frame for RateLimitedSync.runIfDue. tag and label keep its state between
 * suspensions, and invokeSuspend saves the resumed value, sets label's sign bit, and re-enters
 * runIfDue with this frame.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrottleResumeA extends ContinuationImpl {
    public String tag;
    public final RateLimitedSync owner;
    public int label;
    public Object result;

    public ThrottleResumeA(RateLimitedSync owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runIfDue(null, 0L, null, this);
    }
}
