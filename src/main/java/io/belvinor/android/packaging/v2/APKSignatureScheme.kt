/*
 * Splits an APK into four consecutive byte regions: entry records, signing block, central
 * directory and EOCD. It can add a payload to the signing block and write the regions back in that
 * order. parse reads the EOCD first, since the other regions are located from it. The entry
 * records are sized as whatever precedes the other three regions. In readOnly mode the entry
 * records and central directory stay empty, and write throws.
 */
package io.belvinor.android.packaging.v2

import java.io.File
import java.io.RandomAccessFile

@OptIn(ExperimentalUnsignedTypes::class)
class APKSignatureScheme private constructor(
    val coze: ContentsOfZipEntries,
    val asb: ApkSigningBlock,
    val cd: CentralDirectory,
    val eocd: EndOfCentralDirectory,
    val readOnly: Boolean
) {

    companion object {
        fun parse(apkFile: File, readOnly: Boolean): APKSignatureScheme = RandomAccessFile(apkFile, "r").use {
            val channel = it.channel
            val eocd = EndOfCentralDirectory.read(channel)
            val cd = if (readOnly) {
                CentralDirectory(byteArrayOf())
            } else {
                CentralDirectory.read(channel, eocd)
            }
            val asb = ApkSigningBlock.read(channel, eocd)
            val coze = if (readOnly) {
                ContentsOfZipEntries(byteArrayOf())
            } else {
                ContentsOfZipEntries.read(channel, asb, cd, eocd)
            }
            APKSignatureScheme(coze, asb, cd, eocd, readOnly)
        }
    }

    fun write(apkFile: File) {
        if (readOnly) {
            throw IllegalStateException("readOnly mode")
        }
        // If a padding payload existed, it is re-added with a size computed after removal, so the
        // block ends on a 4096 boundary. For example, a 4000-byte block gets 84 value bytes: 96
        // with the header, for 4096 in total.
        if (asb.removePayload(ApkSigningBlock.VERITY_PADDING_BLOCK_ID)) {
            modifyASB(ApkSigningBlock.VERITY_PADDING_BLOCK_ID, ByteArray(asb.paddingLength()))
        }

        RandomAccessFile(apkFile, "rw").use {
            coze.write(it)
            asb.write(it)
            cd.write(it)
            eocd.write(it)
            // Cuts off any bytes left over from a longer previous file.
            it.setLength(it.filePointer)
        }
    }

    /**
     * Adding a payload replaces any existing payload with the same id. The central directory then
     * begins right after the entry records and the resized block.
     */
    private fun modifyASB(key: Int, value: ByteArray) {
        asb.addPayload(ApkSigningPayload(key, value))
        // modify the EOCD central directory offset
        eocd.offsetOfCentralDirectory = (coze.totalSize + asb.totalSize).toInt()
    }

    fun modify(data: String): APKSignatureScheme {
        val bytes = data.toByteArray()
        // store the data as the channel payload of the APK Signing Block
        modifyASB(ApkSigningBlock.APK_CHANNEL_BLOCK_ID, bytes)

        return this
    }
}
