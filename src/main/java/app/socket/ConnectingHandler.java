/*
 * On connecting, posts an ImageTask carrying this socket and CONNECTING, wrapped in an
 * ActionRunnable, to the socket's handler instead of acting inside the emitter callback.
 */
package app.socket;

import app.camera.fragment.ActionRunnable;
import io.socket.emitter.Emitter;
import app.push.image.ImageTask;

public final class ConnectingHandler implements Emitter.Listener {
  public final SocketImpl socketRef;

  public ConnectingHandler(SocketImpl socketRef) {
    this.socketRef = socketRef;
  }

  @Override
  public final void call(Object[] args) {
    SocketImpl impl = this.socketRef;
    ImageTask task = new ImageTask(8, impl, ConnectionState.CONNECTING);
    impl.handler.post(new ActionRunnable(task, 2));
  }
}
