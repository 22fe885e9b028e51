package io.belvinor.android.packaging.v2

import io.belvinor.android.packaging.readData
import java.io.DataOutput
import java.nio.channels.FileChannel

/**
 * Raw bytes of the ZIP Central Directory, which lies between the APK Signing Block and the
 * ZIP End of Central Directory record.
 */

@OptIn(ExperimentalUnsignedTypes::class)
class CentralDirectory(private val data: ByteArray) {

    /**
     * Zero for the empty instance used in read-only mode.
     */
    val totalSize = data.size.toLong()

    companion object {
        fun read(
            fileChannel: FileChannel,
            eocd: EndOfCentralDirectory
        ): CentralDirectory {
            // Everything between the recorded central directory offset and the EOCD record, so the
            // offset in eocd must still match the file.
            val offset = eocd.offsetOfCentralDirectory.toLong()
            return CentralDirectory(
                fileChannel.readData(offset,
                    (fileChannel.size() - offset - eocd.totalSize).toInt()
                ).array()
            )
        }
    }

    fun write(output: DataOutput) {
        output.write(this.data)
    }
}
