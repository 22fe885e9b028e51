/*
 * Groups the loader, listener and handler for one load; all three are fixed at construction. It
 * also shares one empty UpdateTimestamp instance.
 */
package app.media2;

import util.Callback3;

import core.HomeTab;

public final class LoadRequest {
    public static final timeline.UpdateTimestamp EMPTY_INSTANCE = new timeline.UpdateTimestamp();
    public final timeline.LanviNoCache loader;
    public final HomeTab listener;
    public final Callback3 handler;

    public LoadRequest(timeline.LanviNoCache loader, HomeTab listener, Callback3 handler) {
        this.loader = loader;
        this.listener = listener;
        this.handler = handler;
    }
}
