/*
 * Fixed socket options with no fields: equality, hash and text all come from the constant values
 * documented above, so every instance behaves the same.
 */
package app.socket;

/**
 * @property reconnectionAttempts 2147483647
 * @property reconnectionDelay 1000
 * @property reconnectionDelayMax 5000
 * @property randomizationFactor 0.5
 * @property timeout 10000
 */
public final class SocketOptions {

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SocketOptions) {
        // Compares the constant 0.5 with itself, so any two SocketOptions are equal.
        return Double.compare(0.5, 0.5) == 0;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the fixed values in order, multiplying by 31 between steps, so every instance has the
    // same hash, consistent with equals.
    int hash = Integer.hashCode(Integer.MAX_VALUE) * 31;
    hash = (hash + Long.hashCode(1000L)) * 31;
    hash = androidx.compose.material3.OooO00o_2.foldDoubleHash((hash + Long.hashCode(5000L)) * 31, 31, 0.5d);
    return hash + Long.hashCode(10000L);
  }

  @Override
  public final String toString() {
    return "Options(reconnectionAttempts=2147483647, reconnectionDelay=1000, reconnectionDelayMax=5000, randomizationFactor=0.5, timeout=10000)";
  }
}
