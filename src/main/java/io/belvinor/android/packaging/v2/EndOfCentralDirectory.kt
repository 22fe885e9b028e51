package io.belvinor.android.packaging.v2

import io.belvinor.android.packaging.readData
import java.io.DataOutput
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * ZIP End of Central Directory (EOCD) record: a 22 byte fixed part followed by the comment.
 * The offset of the Central Directory is stored at byte 16 and the comment length at byte 20,
 * both little-endian.
 */

@OptIn(ExperimentalUnsignedTypes::class)
class EndOfCentralDirectory(private val data: ByteArray, commentLength: Int) {

    companion object {
        private const val UINT16_MAX_VALUE = 0xFFFF
        private const val ZIP_EOCD_REC_MIN_SIZE = 22
        private const val ZIP_EOCD_REC_SIG = 0x06054b50
        private const val ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20

        /**
         * Throws IOException when the file is shorter than 22 bytes or no consistent record is
         * found.
         */
        fun read(fileChannel: FileChannel) : EndOfCentralDirectory {
            val commentLength = getCommentLength(fileChannel)
            val size = fileChannel.size()
            // The record is the fixed 22 bytes plus the comment, read from the end of the file.
            return EndOfCentralDirectory(
                fileChannel.readData(size - ZIP_EOCD_REC_MIN_SIZE - commentLength,
                    ZIP_EOCD_REC_MIN_SIZE + commentLength).array(),
                commentLength
            )
        }

        private fun getCommentLength(fileChannel: FileChannel): Int {
            // Proceed from the end of file by comparing file contents to ZIP_EOCD_REC_SIG 1 byte at
            // a time. Once there's a match, do the most exhaustive check: ensure that the next
            // candidate appears at file length - ZIP_EOCD_REC_MIN_SIZE - comment length. If there
            // are further candidates, they are not likely to pass the length check. Thus, we end up
            // relatively quickly with either exception or the correct EOCD record.
            val archiveSize = fileChannel.size()
            if (archiveSize < ZIP_EOCD_REC_MIN_SIZE) {
                throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
            }
            // The comment length field is 16 bits and the comment cannot reach before the start of
            // the file, which bounds the scan.
            val maxCommentSize = minOf(archiveSize - ZIP_EOCD_REC_MIN_SIZE, UINT16_MAX_VALUE.toLong())
            var expectedCommentLength = 0L

            while (expectedCommentLength <= maxCommentSize) {
                val eocdStartPos = (archiveSize - ZIP_EOCD_REC_MIN_SIZE) - expectedCommentLength
                val match = fileChannel.readData(eocdStartPos, 4).getInt(0) == ZIP_EOCD_REC_SIG
                if (match) {
                    // found EOCD record candidate
                    val actualCommentLength = fileChannel.readData(eocdStartPos + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET,
                        2
                    ).getShort(0).toInt() and UINT16_MAX_VALUE
                    // A candidate counts only if its own comment length places it exactly that far
                    // from the end, rejecting signature bytes that happen to occur inside a
                    // comment.
                    if (actualCommentLength.toInt() == expectedCommentLength.toInt()) {
                        return actualCommentLength.toInt()
                    }
                }
                // last byte
                if (expectedCommentLength == maxCommentSize) {
                    break
                }
                expectedCommentLength++
            }
            throw IOException("ZIP End of Central Directory (EOCD) record not found")
        }
    }

    /**
     * Fixed 22-byte part plus the comment; a 5-byte comment gives 27.
     */
    val totalSize = commentLength + 22L

    /**
     * Reads and writes the in-memory copy only; the file changes when write runs.
     */
    var offsetOfCentralDirectory: Int
        get() = ByteBuffer.wrap(this.data)
            .order(ByteOrder.LITTLE_ENDIAN).getInt(16)
        set(value) {
            ByteBuffer.wrap(this.data)
                .order(ByteOrder.LITTLE_ENDIAN).putInt(16, value)
        }

    fun write(output: DataOutput) {
        output.write(data)
    }
}
