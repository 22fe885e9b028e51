package app.core;

import app.listeners.ListenerRegistry;

public abstract class Bootstrap {

    // Touches the listener list so its class gets initialized
    static {
        // The value read here is discarded; only the class initialization matters.
        Object listeners = ListenerRegistry.listeners;
    }

}
