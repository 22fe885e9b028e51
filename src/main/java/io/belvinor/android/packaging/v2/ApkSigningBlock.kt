package io.belvinor.android.packaging.v2

import io.belvinor.android.packaging.SignatureNotFoundException
import io.belvinor.android.packaging.byteArrayOf
import io.belvinor.android.packaging.copy
import io.belvinor.android.packaging.readData
import java.io.DataOutput
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * <pre>
 * An APK Signing Block is inserted immediately before the start of the ZIP Central Directory. From the
 * point of view of the file format, the APK Signing Block is not part of the ZIP Central Directory but
 * lives between the last ZIP file record and ZIP Central Directory. Thus the structure of the APK file
 * is as follows:
 *
 * [[ZIP local file header + file data] * N]         - ZIP file records
 * [ZIP Central Directory]                           - ZIP Central Directory, consisting of N records
 * [ZIP End of Central Directory record]             - ZIP End of Central Directory record
 *
 * ... becomes:
 *
 * [[ZIP local file header + file data] * N]         - ZIP file records
 *     [APK Signing Block]                           - APK Signing Block
 *         [ZIP Central Directory]                   - ZIP Central Directory, consisting of N records
 *             [ZIP End of Central Directory record] - ZIP End of Central Directory record
 *
 * The APK Signing Block is laid out as:
 *
 * | uint64 size (excluding this field)                  |
 * | ID-value pairs: uint64 length, uint32 id, value     |
 * | uint64 size (same as the first field)               |
 * | uint64 magic lo, uint64 magic hi                    |
 * </pre>
 */

@OptIn(ExperimentalUnsignedTypes::class)
class ApkSigningBlock(private val payloads: HashMap<Int, ApkSigningPayload>) {
    companion object {
        const val VERITY_PADDING_BLOCK_ID = 0x42726577
        const val APK_CHANNEL_BLOCK_ID = 0x71777777
        private const val ANDROID_COMMON_PAGE_ALIGNMENT_BYTES = 4096
        private const val APK_SIG_BLOCK_MAGIC_LO = 2334950737559900225L // uint64
        private const val APK_SIG_BLOCK_MAGIC_HI = 3617552046287187010L  //uint64
        private const val APK_SIG_BLOCK_MIN_SIZE = 32
        private const val APK_SIGNATURE_SCHEME_V2_BLOCK_ID = 0x7109871a

        /**
         * Returns the APK Signing Block contained in the provided APK file.
         *
         * @param fileChannel zip file
         *
         * @param eocd zip the eocd of apk
         *
         * @return ApkSigningBlock the ASB of apk
         */
        fun read(fileChannel: FileChannel, eocd: EndOfCentralDirectory): ApkSigningBlock {
            // Find the APK Signing Block. The block immediately precedes the Central Directory.
            val centralDirOffset = eocd.offsetOfCentralDirectory.toLong()
            val payloads = findApkSigningPayloads(fileChannel, centralDirOffset)
            // Only blocks carrying a v2 signature payload are accepted.
            val block = payloads[APK_SIGNATURE_SCHEME_V2_BLOCK_ID]
            if (block == null) {
                throw SignatureNotFoundException("No APK Signature Scheme v2 block in APK Signing Block")
            }
            return ApkSigningBlock(payloads)
        }

        /**
         * Returns the payloads of the APK Signing Block contained in the provided file.
         *
         * @param centralDirOffset Offset of the ZIP Central Directory in the APK file.
         */
        fun findApkSigningPayloads(
            fileChannel: FileChannel,
            centralDirOffset: Long
        ): HashMap<Int, ApkSigningPayload> {
            // The 24-byte footer plus the 8-byte leading size need at least 32 bytes before the
            // central directory.
            if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
                throw SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset")
            }
            // Read the magic and offset in file from the footer section of the block:
            //   * uint64:   size (excluding this field)
            //   * uint128:  magic
            val footer = fileChannel.readData(centralDirOffset - 24, 24)
            // Footer layout: bytes 0-7 size, 8-15 magic lo, 16-23 magic hi.
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO ||
                footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
            ) {
                throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
            }
            // Find and read the APK Signing Block.
            // Check that the offset and size recorded in footer are consistent.
            val apkSigBlockSizeInFooter = footer.getLong(0)
            // The size must at least cover the 24-byte footer, and is capped so that adding the
            // 8-byte leading field still fits in an Int.
            if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8) {
                throw SignatureNotFoundException("APK Signing Block size out of range: $apkSigBlockSizeInFooter")
            }
            // The stored size excludes the leading 8-byte field; a stored 4088 means the block
            // spans 4096 bytes ending at the central directory.
            val totalSize = 8 + apkSigBlockSizeInFooter.toInt()
            val apkSigBlockOffset = centralDirOffset - totalSize
            if (apkSigBlockOffset < 0) {
                throw SignatureNotFoundException("APK Signing Block offset out of range: $apkSigBlockOffset")
            }
            val apkSigBlock = fileChannel.readData(apkSigBlockOffset, totalSize)
            val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)
            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                throw SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: $apkSigBlockSizeInHeader vs $apkSigBlockSizeInFooter")
            }

            // The ID-value pairs start after the leading size and stop before the trailing size
            // and magic; for a 4096-byte block that is 4064 bytes from offset 8.
            return ApkSigningPayload.read(
                apkSigBlock.copy(
                    8,
                    apkSigBlock.capacity() - 24 - 8
                ).order(ByteOrder.LITTLE_ENDIAN)
            )
        }
    }

    /**
     * Replaces any payload with the same id.
     */
    fun addPayload(payload: ApkSigningPayload) = payloads.set(payload.id, payload)

    fun removePayload(id: Int) = payloads.remove(id) != null

    fun findPayload(id: Int): ApkSigningPayload? = payloads[id]

    /**
     * Leading size field plus getFormatSize; this is the number of bytes write emits.
     */
    val totalSize: Long
        get() = getFormatSize() + 8L

    /**
     * Payload bytes plus the trailing 8-byte size and 16-byte magic, which is the value stored in
     * both size fields. A block with no payloads gives 24.
     */
    private fun getFormatSize(): Long = payloads.values.fold(0) { sum, it -> sum + it.totalSize } + 8L + 16L

    fun isZipAlign(): Boolean = totalSize.toInt() % ANDROID_COMMON_PAGE_ALIGNMENT_BYTES == 0

    fun write(dataOutput: DataOutput) {
        val formatSize = getFormatSize()
        dataOutput.write(byteArrayOf(value = formatSize))
        // Payloads come out in HashMap iteration order, not the order they had in the file.
        payloads.values.forEach {
            it.write(dataOutput)
        }
        dataOutput.write(byteArrayOf(value = formatSize))
        dataOutput.write(byteArrayOf(value = APK_SIG_BLOCK_MAGIC_LO))
        dataOutput.write(byteArrayOf(value = APK_SIG_BLOCK_MAGIC_HI))
    }

    /**
     * Data length for a padding payload that rounds totalSize up to the next multiple of 4096,
     * computed while no padding payload is present. For totalSize 5000: 4096 - 12 - 904 = 3180
     * bytes, and the 3192-byte payload gives 8192.
     */
    fun paddingLength(): Int {
        // leave room for the padding payload's own length (8 bytes) and id (4 bytes)
        val extra = ANDROID_COMMON_PAGE_ALIGNMENT_BYTES - 12 - totalSize.toInt() % ANDROID_COMMON_PAGE_ALIGNMENT_BYTES
        // When the remainder exceeds 4084 the 12-byte header alone overshoots, so the padding
        // rounds up to the following page instead.
        return if (extra < 0) {
            extra + ANDROID_COMMON_PAGE_ALIGNMENT_BYTES
        } else {
            extra
        }
    }
}
