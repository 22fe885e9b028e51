/*
 * Logs common network and I/O exceptions from a composition load as warnings, and rethrows every
 * other Throwable wrapped in an IllegalStateException.
 */
package animation;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/**
 * Network failures are only logged; any other failure is treated as a parse error.
 */
public final class CompositionFailureListener implements com.airbnb.lottie.LottieListener {
  @Override
  public final void onResult(final Object result) {
    // The result must be a Throwable, or the cast throws ClassCastException.
    Throwable throwable = (Throwable) result;
    // instanceof also matches subclasses, so SocketTimeoutException (an InterruptedIOException)
    // and SSLHandshakeException (an SSLException) are only logged.
    if (!(throwable instanceof SocketException)
            && !(throwable instanceof ClosedChannelException)
            && !(throwable instanceof InterruptedIOException)
            && !(throwable instanceof ProtocolException)
            && !(throwable instanceof SSLException)
            && !(throwable instanceof UnknownHostException)
            && !(throwable instanceof UnknownServiceException)) {
      // The exception leaves onResult and reaches whatever code delivered the failure.
      throw new IllegalStateException("Unable to parse composition", throwable);
    }
    com.airbnb.lottie.utils.Logger.warning("Unable to load composition.", throwable);
  }
}
