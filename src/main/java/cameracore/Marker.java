package cameracore;

/**
 * The callback type of a camera view; it declares no members (nothing in the tree calls one).
 */
public interface Marker {
}
