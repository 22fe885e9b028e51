/*
 * Callbacks a session reports to: login with a platform, tracked events, model changes and reset.
 */
package app.session2;

import com.google.protobuf.MessageLite;

import app.track.EventTracker;

public interface SessionListener {
    void login(String platform);

    void onEvent(EventTracker eventTracker);

    void onModelChanged(MessageLite model);

    void onReset();
}
