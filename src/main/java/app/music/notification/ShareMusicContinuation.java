/*
 * Continuation that stores the resume value and label for WidgetStateCollector.syncMusicSession
 * and calls it again with itself when resumed.
 */
package app.music.notification;

import app.drink.WidgetStateCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ShareMusicContinuation extends ContinuationImpl {
    /**
     * Holds the value delivered on resume, which syncMusicSession can read from this object.
     */
    public Object result;
    public int label;
    public final WidgetStateCollector owner;

    public ShareMusicContinuation(WidgetStateCollector widgetStateCollector, Continuation continuation) {
        super(continuation);
        this.owner = widgetStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as being resumed, while the lower bits keep the
        // label value.
        this.label |= Integer.MIN_VALUE;
        // Passing this object gives syncMusicSession access to the saved result and label. The
        // null first argument is what the resumed call receives.
        return this.owner.syncMusicSession(null, this);
    }
}
