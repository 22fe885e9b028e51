/*
 * Global copy-on-write listener list; initializing this class first initializes its superclass
 * Bootstrap.
 */
package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Bootstrap;

public final class ListenerRegistry extends Bootstrap {

    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

}
