/*
 * Checks a file against an expected hex MD5, ignoring case, and treats a missing file, an empty
 * expected value or any hashing error as a mismatch.
 */
package io.belvinor.android.update.util

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object MD5Util {
  fun verify(srcMd5: String, file: File): Boolean {
    if (!file.exists()) {
      return false
    }
    if (srcMd5.isEmpty()) {
      return false
    }
    val targetMd5 = generateMD5(file)
    return if (targetMd5.isEmpty()) {
      false
    } else targetMd5.equals(srcMd5, ignoreCase = true)
  }

  private fun generateMD5(file: File): String {
    var result = ""
    try {
      // Any open or read exception becomes the empty string, which verify treats as failure.
      FileInputStream(file).use { result = generateMD5(it) }
    } catch (e: Exception) {
      result = ""
    }
    return result
  }

  private fun generateMD5(inputStream: InputStream): String {
    try {
      val messageDigest = MessageDigest.getInstance("MD5")
      var read: Int
      val buffer = ByteArray(8192)
      do {
        read = inputStream.read(buffer)
        if (read > 0) messageDigest.update(buffer, 0, read)
      } while (read > 0)
      val bs = messageDigest.digest()
      val bigInt =
        BigInteger(1, bs)
      return try {
        // BigInteger drops leading zero digits, so padding restores the 32 characters: a 31-digit
        // hex string gets one leading '0'.
        String.format("%32s", bigInt.toString(16)).replace(' ', '0')
      } catch (e: Exception) {
        bigInt.toString(16)
      }
    } catch (e: Exception) {
      return ""
    }

  }
}
