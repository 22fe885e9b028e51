/*
 * Immutable pair of a count and a visibility flag; the constructor takes the count first.
 */
package app.ui.components;

public final class IntBooleanHolder {
	public final boolean visible;
	public final int count;

	public IntBooleanHolder(int count, boolean visible) {
		this.visible = visible;
		this.count = count;
	}
}
