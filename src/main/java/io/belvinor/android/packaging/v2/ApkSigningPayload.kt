/*
 * Decodes and encodes the ID-value pairs of an APK Signing Block. read walks the buffer entry by
 * entry, checks each declared length against the bytes remaining and collects the entries into a
 * map keyed by id, so a later duplicate id replaces an earlier one. totalSize and write follow the
 * same layout: an 8-byte length that counts the 4-byte id plus the value, then the id, then the
 * value. An entry with 10 value bytes therefore records length 14 and occupies 22 bytes.
 */
package io.belvinor.android.packaging.v2

import io.belvinor.android.packaging.SignatureNotFoundException
import io.belvinor.android.packaging.byteArrayOf
import io.belvinor.android.packaging.copy
import java.io.DataOutput
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * <pre>
 * An ID-value pair of the APK Signing Block:
 * | uint64 length (id + value) | uint32 id | value |
 * </pre>
 */

@OptIn(ExperimentalUnsignedTypes::class)
class ApkSigningPayload(val id: Int, val data: ByteArray) {

    companion object {
        /**
         * Sequence of IDs and value pairs.
         *
         * @param pairs buffer
         *
         * @return ApkSigningPayloads HashMap
         */
        fun read(pairs: ByteBuffer): HashMap<Int, ApkSigningPayload> {
            val it = HashMap<Int, ApkSigningPayload>()
            var entryCount = 0
            while (pairs.hasRemaining()) {
                entryCount++
                if (pairs.remaining() < 8) {
                    throw SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #$entryCount")
                }
                val lenLong = pairs.long
                // A length below 4 cannot hold the id, and one above Int.MAX_VALUE cannot be
                // addressed in the buffer.
                if ((lenLong < 4) || (lenLong > Integer.MAX_VALUE)) {
                    throw SignatureNotFoundException("APK Signing Block entry #$entryCount size out of range: $lenLong")
                }
                val lenInt = lenLong.toInt()
                // The end of the entry is fixed before the id is read, because the length counts
                // the id as well as the value.
                val nextEntryPos = pairs.position() + lenInt
                if (lenInt > pairs.remaining()) {
                    throw SignatureNotFoundException(
                        "APK Signing Block entry #" + entryCount
                            + " size out of range: " + lenInt
                            + " , available: " + pairs.remaining()
                    )
                }
                val id = pairs.int
                // The value is the lenInt - 4 bytes that follow the id.
                it[id] = ApkSigningPayload(
                    id, pairs.copy(pairs.position(), lenInt - 4)
                        .order(ByteOrder.LITTLE_ENDIAN).array()
                )
                // Setting the position explicitly makes the next entry start at the right place,
                // whatever position the copy leaves behind.
                pairs.position(nextEntryPos)
            }
            return it
        }
    }

    val totalSize: Int
        get() = getFormatSize() + 8

    private fun getFormatSize(): Int = data.size + 4

    fun write(dataOutput: DataOutput) {
        dataOutput.write(byteArrayOf((getFormatSize()).toLong()))
        dataOutput.write(byteArrayOf(id))
        dataOutput.write(this.data)
    }
}
