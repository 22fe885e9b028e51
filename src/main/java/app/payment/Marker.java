package app.payment;

/**
 * Empty marker interface: it declares no members and adds no behaviour.
 */
public interface Marker {
}
