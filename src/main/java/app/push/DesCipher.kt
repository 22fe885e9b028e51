package app.push

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES decryption of the push extras WidgetUtils.sdkDecrypt reads when its tag is "DES": the
 * Base64 text is decrypted with the key from getDecryptKey and read back as UTF-8.
 */
object DesCipher {
    @JvmStatic
    fun decrypt(data: String?, key: String): String {
        val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray(Charsets.UTF_8)))
        val cipher = Cipher.getInstance("DES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
