/*
 * Checks a file against an expected MD5 hex string by streaming the file through MessageDigest and
 * comparing the hex text without regard to case. Any open, read or digest failure yields an empty
 * string, which verify treats as a mismatch.
 */
package com.bradalor.birth.utils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object MD5Util {

    @JvmStatic
    fun verify(
        srcMd5: String, file: File
    ): Boolean {
        // A missing file or an empty expected hash returns false before any bytes are read.
        if (!file.exists()) return false
        if (srcMd5.isEmpty()) return false

        val md5 = generateMD5(file)
        if (md5.isEmpty()) return false

        return md5.equals(srcMd5, ignoreCase = true)
    }

    private fun generateMD5(file: File): String {
        return try {
            FileInputStream(file).use {
                generateMD5(it)
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun generateMD5(inputStream: InputStream): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            var len = inputStream.read(buffer)
            // read returns -1 at end of stream, and a zero-length read also ends the loop.
            while (len > 0) {
                digest.update(buffer, 0, len)
                len = inputStream.read(buffer)
            }

            val digestDataCount = digest.digest()
            // Signum 1 keeps the value positive, but toString drops leading zero nibbles, so a
            // digest whose first byte is 0x0a gives 31 characters; that is why padding follows.
            val md5 = BigInteger(1, digestDataCount).toString(16)
            return try {
                // left-pad with zeros to a full 32-character hex string
                String.format("%32s", md5).replace(' ', '0')
            } catch (e: Exception) {
                return md5
            }
        } catch (e: Exception) {
            return ""
        }
    }

}
