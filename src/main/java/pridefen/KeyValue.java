/*
 * Mutable string pair with public fields; both start out null.
 */
package pridefen;

public final class KeyValue {
  public String key;
  public String value;
}
