package app.socket;

import app.camera.fragment.ActionRunnable;
import io.socket.emitter.Emitter;
import app.push.image.ImageTask;

/**
 * Forwards a namespace event's raw arguments inside an ImageTask, wrapped in an ActionRunnable, to
 * that socket's handler rather than handling them in the callback.
 */
public final class EventForwarder implements Emitter.Listener {
  public final NamespaceSocket eventsRef;

  public EventForwarder(NamespaceSocket eventsRef) {
    this.eventsRef = eventsRef;
  }

  @Override
  public final void call(Object[] args) {
    NamespaceSocket impl = this.eventsRef;
    impl.handler.post(new ActionRunnable(new ImageTask(9, impl, args), 2));
  }
}
