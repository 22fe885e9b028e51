/*
 * Cancelling resets the shared AppUtils.converter to null.
 */
package app.install;

import app.util2.AppUtils;

import function.Cancellable;

public final class CancelClearer implements Cancellable {
  @Override
  public final void cancel() {
    AppUtils.converter = null;
  }
}
