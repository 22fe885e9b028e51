package io.belvinor.android.packaging.v2

import io.belvinor.android.packaging.readData
import java.io.DataOutput
import java.nio.channels.FileChannel

/**
 * Raw bytes of the ZIP file records (local file headers and entry data), from the start of the
 * file up to the APK Signing Block.
 */

@OptIn(ExperimentalUnsignedTypes::class)
class ContentsOfZipEntries(private val data: ByteArray) {

    val totalSize = data.size.toLong()

    companion object {
        fun read(
            fileChannel: FileChannel,
            asb: ApkSigningBlock,
            cd: CentralDirectory,
            eocd: EndOfCentralDirectory
        ): ContentsOfZipEntries {
            // Everything from the start of the file up to the signing block. Must run before any
            // payload is added or removed, because asb.totalSize is recomputed from the current
            // payloads.
            return ContentsOfZipEntries(
                fileChannel.readData(0,
                    (fileChannel.size() - asb.totalSize - cd.totalSize - eocd.totalSize).toInt()
                ).array()
            )
        }
    }

    fun write(output: DataOutput) {
        output.write(this.data)
    }
}
