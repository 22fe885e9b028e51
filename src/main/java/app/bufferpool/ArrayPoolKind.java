/*
 * Maps an integer kind to array handling: 0 means byte arrays and any other value means int
 * arrays, for length, element width and pool name.
 */
package app.bufferpool;

public final class ArrayPoolKind {
	public final int kind;

	public ArrayPoolKind(int kind) { 
		this.kind = kind;
	}

	public final int sizeOf(Object array) {
		if (kind == 0) {
			return ((byte[]) array).length;
		}
		return ((int[]) array).length;
	}

	public final int bytesPerElement() {
		if (kind == 0) {
			return 1;
		}
		return 4;
	}

	public final String poolName() {
		if (kind == 0) {
			return "ByteArrayPool";
		}
		return "IntegerArrayPool";
	}
}
