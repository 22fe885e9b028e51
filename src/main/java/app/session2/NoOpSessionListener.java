/*
 * A SessionListener that ignores every callback; the shared instance fills any place that needs a
 * listener when nothing should react to login, events, model changes or resets.
 */
package app.session2;

import com.google.protobuf.MessageLite;

import app.track.EventTracker;

public final class NoOpSessionListener implements SessionListener {
    public static final NoOpSessionListener instance = new NoOpSessionListener();

    @Override // app.session2.SessionListener
    public final void onModelChanged(MessageLite model) {
    }

    @Override // app.session2.SessionListener
    public final void onReset() {
    }

    @Override // app.session2.SessionListener
    public final void onEvent(EventTracker event) {
    }

    @Override // app.session2.SessionListener
    public final void login(String platform) {
    }
}
