/*
 * Marker interface with no members, extended by the observer contract.
 */
package app.contract;

public interface Event2 {
}
