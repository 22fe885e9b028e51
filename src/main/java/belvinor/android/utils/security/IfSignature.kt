/*
 * Compares the app's signing certificate SHA-1 with an expected colon-separated hex fingerprint.
 * On a mismatch it shows a long toast and exits the process three seconds later. check reads
 * package info on a new background thread, taking signers from SigningInfo on API 28+ or the
 * legacy signatures array below that. It parses each signer as an X.509 certificate, hashes its
 * encoding, and hex-encodes the hash with bytesToHex. UI work goes through mainHandler, which is
 * rebuilt on the main looper at each call.
 */
package belvinor.android.utils.security

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.widget.Toast
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

object IfSignature {

    private val sdkAbove28 = Build.VERSION.SDK_INT >= 28

    private lateinit var mainHandler: Handler

    @JvmStatic
    fun check(
        context: Context,
        @Suppress("SameParameterValue") sourceSHA1: String
    ) {
        // Created on the calling side so the background thread can post the toast and exit to the
        // main looper.
        mainHandler = Handler(context.mainLooper)
        thread {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(
                    context.packageName, if (sdkAbove28)
                        PackageManager.GET_SIGNING_CERTIFICATES
                    else
                        PackageManager.GET_SIGNATURES
                )
            val signatures = if (sdkAbove28) {
                packageInfo.signingInfo.let {
                    if (it.hasMultipleSigners()) {
                        it.apkContentsSigners
                    } else {
                        it.signingCertificateHistory
                    }
                }
            } else {
                packageInfo.signatures

            }
            for (signature in signatures) {
                // A parse failure ends the whole loop with no toast or exit, since this is break
                // rather than continue.
                val cert = runCatching {
                    val stream: InputStream = ByteArrayInputStream(signature.toByteArray())
                    val certFactory = CertificateFactory.getInstance("X509")
                    (certFactory.generateCertificate(stream) as X509Certificate)
                        .also { stream.close() }
                }.getOrNull() ?: break

                val sha1 = runCatching {
                    val md = MessageDigest.getInstance("SHA1")
                    bytesToHex(md.digest(cert.encoded))
                }.getOrNull() ?: break

                // "0A:1B:…" becomes "0a1b…" to match the lowercase hex from bytesToHex.
                var expected = sourceSHA1.replace(":", "")
                expected = expected.lowercase(Locale.getDefault())

                // A match stops checking the remaining signers. A mismatch posts the toast and
                // exit and then moves on to the next signer.
                if (sha1 == expected) {
                    break
                } else {
                    mainHandler.post {
                        Toast.makeText(
                            context,
                            "检测到签名不符，请从正规渠道下载应用。\n" +
                                    "应用将会自动退出。",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The 3000 ms delay leaves the toast visible before the process ends with
                    // status -1.
                    mainHandler.postDelayed({ exitProcess(-1) }, 3000)
                }
            }
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, and %02x on a Byte treats it as unsigned, so
     * bytes 0x0A and 0xFF give "0aff". The capacity exactly fits the output, 40 characters for a
     * SHA-1 digest.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        StringBuilder(bytes.size * 2).also { buf ->
            for (b in bytes) {
                buf.append(String.format("%02x", b))

            }
            return buf.toString()
        }
    }

}
