/*
 * Wraps a byte array, keeping the exact reference it was given.
 */
package net.lormerio;

public final class ByteData {
    public final byte[] data;

    public ByteData(byte[] bArr) {
        this.data = bArr;
    }
}
