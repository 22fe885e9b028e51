/*
 * Byte-buffer helpers for parsing APK structures, which use little-endian byte order.
 */
package io.belvinor.android.packaging

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * The buffer is not flipped, so its position sits after the bytes read. Unread space stays zero.
 */
fun FileChannel.readData(position: Long, size: Int): ByteBuffer {
    return ByteBuffer.allocate(size).also {
        position(position)
        read(it)
        it.order(ByteOrder.LITTLE_ENDIAN)
    }
}

/**
 * Indexes the backing array directly, so the buffer must be array-backed, and the copy keeps this
 * buffer's byte order.
 */
fun ByteBuffer.copy(offset: Int, size: Int): ByteBuffer {
    return ByteBuffer.wrap(array().copyOfRange(offset, offset + size)).order(order())
}

/**
 * Little-endian, so 1 encodes as 01 00 00 00.
 */
fun byteArrayOf(value: Int): ByteArray {
    return ByteBuffer.allocate(4).also {
        it.order(ByteOrder.LITTLE_ENDIAN)
        it.putInt(value)
        (it as Buffer).flip()
    }.array()
}

/**
 * Produces the 8-byte little-endian form, so 1L encodes as 01 followed by seven zero bytes.
 */
fun byteArrayOf(value: Long): ByteArray {
    return ByteBuffer.allocate(8).also {
        it.order(ByteOrder.LITTLE_ENDIAN)
        it.putLong(value)
        (it as Buffer).flip()
    }.array()
}
