/*
 * Checks the app's own signing certificates against one fixed SHA-1 fingerprint, or returns the
 * cache directory, depending on the integer variant fixed at construction. As a zero-argument
 * function, invoke switches on variant. Variants 0 and 1 return the cache directory as a File.
 * Every other value reads the package's signing certificates, parses each as X.509, hashes its
 * encoding to lowercase hex and compares the result with the expected fingerprint. Each mismatch
 * seen before a match or a failure posts DelayedRunnableHolder.mismatchRunnable on the shared main
 * handler after 3000 ms, and these check branches return Unit.
 */
package app.push.image

import android.content.Context
import android.os.Build
import app.home.DelayedRunnableHolder
import app.bundle.mainHandler as signatureMainHandler
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.experimental.and
import kotlin.jvm.internal.Lambda

/**
 * Variants 0 and 1 return the app's cache directory. The other variants compare the SHA-1 of
 * the app's signing certificates with the expected fingerprint and post a variant-specific
 * runnable after 3 seconds on each mismatch.
 */
class SignatureVerifier(@JvmField val context: Context, @JvmField val variant: Int) : Lambda<Any>(0), () -> Any {
    
    /**
     * Returns a File for variants 0 and 1. Every other branch ends in a for loop, which is a
     * statement, so the when yields Unit there. Exceptions from getPackageInfo are not caught here
     * and reach the caller; only certificate parsing and hashing are wrapped in runCatching.
     */
    override fun invoke(): Any {
        return when (variant) {
            2 -> {
                // The flags value chosen here goes with the field read inside let: signingInfo on
                // API 28 and above, signatures below it. The SDK test here and the one inside let
                // must stay the same.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        // With several signers, every current signer is checked. With one signer,
                        // the history list is walked instead; it can hold older rotated
                        // certificates as well as the current one, and the loop stops at the first
                        // match.
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        // Below API 28 the signatures array is the only source, and the same loop
                        // body handles entries from either source.
                        packageInfo.signatures
                    }
                    }) {
                    // Any failure while decoding, including a cast failure when the result is not
                    // X.509, becomes null instead of an exception.
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        // A new CertificateFactory is fetched for each signature; "X509" names the
                        // certificate type it parses.
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    // An unparseable certificate ends the whole loop, not just this entry, and
                    // nothing is posted for it or for any later signature.
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        // MessageDigest.getInstance sits inside runCatching, so a missing SHA1
                        // provider yields null and ends the loop just like a parse failure.
                        val sha1 = MessageDigest.getInstance("SHA1")
                        // SHA-1 gives 20 bytes, so the builder is sized for the 40 hex characters
                        // appended below.
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            // Masking a Byte with 0xFF as a Byte leaves its bits unchanged. %02x
                            // still prints two digits because Formatter treats a negative Byte as
                            // unsigned 8-bit: byte -1 becomes "ff" and byte 10 becomes "0a".
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    // A hashing failure likewise ends the loop without posting.
                    if (packageCertSha1 == null) break
                    // Removing the colons and lowercasing turns the expected fingerprint into the
                    // same 40-character lowercase hex form built above, so a plain string
                    // comparison works. The string is rebuilt on every pass.
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        // This posts once per mismatching certificate, so two mismatches before a
                        // match queue the runnable twice. It runs later on the handler's thread,
                        // not inside this call. The !! throws NullPointerException if the handler
                        // has not been set, but only when a mismatch occurs.
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    // A match stops the loop, so later certificates are not checked. If none
                    // match, every certificate that parses and hashes posts once.
                    if (isMatch) {
                        break
                    }
                }
            }
            // Runs the same steps as variant 2, including the break on a parse or hash failure and
            // the post for each mismatch.
            3 -> {
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    // As in variant 2, an unreadable certificate stops this variant's loop without
                    // posting anything.
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        // Every check variant posts the one shared mismatchRunnable, not a
                        // runnable of its own.
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
            4 -> {
                // Same check as variant 2, posting DelayedRunnableHolder's runnable on a mismatch.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        // Repeated posts are not merged: each postDelayed call queues another run
                        // of the same runnable.
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
            5 -> {
                // Same check as variant 2, posting DelayedRunnableHolder's runnable on a
                // mismatch.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    // The comparison is exact and case-sensitive, which is why both sides were
                    // brought to lowercase hex first.
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
            6 -> {
                // Same check as variant 2, posting DelayedRunnableHolder's runnable on a mismatch.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    // Even when a mismatch posts the runnable, the loop moves on to the next
                    // certificate, so a later match still ends the loop but does not cancel posts
                    // already queued.
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
            7 -> {
                // Same check as variant 2, posting DelayedRunnableHolder's runnable on a
                // mismatch.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    // Because the fingerprint is fixed in each branch, changing it means editing
                    // every check branch alike.
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
            // Variants 0 and 1 run identical code and never read the signatures.
            0 -> {
                // A null cacheDir becomes IllegalStateException with the message "cacheDir ==
                // null" rather than a null return.
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                // The mkdirs result is ignored. An existing directory makes it return false, and
                // the File is still returned; a failed create is not reported either.
                cacheDir.mkdirs()
                // The File itself is the branch result, so invoke returns it for these variants.
                cacheDir
            }
            1 -> {
                // Identical to variant 0, with the same exception on a null cacheDir.
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            else -> {
                // Any variant outside 0 to 7 lands here and runs the same check, posting
                // DelayedRunnableHolder's runnable on a mismatch.
                for (packageSignature in context.packageManager.getPackageInfo(context.packageName, (if (Build.VERSION.SDK_INT >= 28) 134217728 else 64)).let { packageInfo ->
                    if (Build.VERSION.SDK_INT >= 28) {
                        val signingInfo = packageInfo.signingInfo
                        if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        packageInfo.signatures
                    }
                    }) {
                    val packageCert: X509Certificate? = runCatching {
                        val certStream = ByteArrayInputStream(packageSignature.toByteArray())
                        val certFactory = CertificateFactory.getInstance("X509")
                        val cert = certFactory.generateCertificate(certStream) as X509Certificate
                        certStream.close()
                        cert
                    }.getOrNull()
                    // This branch also breaks silently on an unparseable certificate, just like
                    // the numbered check branches.
                    if (packageCert == null) break
                    val packageCertSha1: String? = runCatching {
                        val sha1 = MessageDigest.getInstance("SHA1")
                        val digestData = sha1.digest(packageCert.encoded)
                        val sb = StringBuilder(digestData.size * 2)
                        for (i in digestData.indices) {
                            sb.append(String.format("%02x", digestData[i] and 0xFF.toByte()))
                        }
                        sb.toString()
                    }.getOrNull()
                    if (packageCertSha1 == null) break
                    // It compares against the same fingerprint as variants 2 to 7.
                    val expectedCertSha1 = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0".replace(":", "").lowercase(Locale.getDefault())
                    val isMatch = packageCertSha1 == expectedCertSha1
                    if (!isMatch) {
                        // Like the numbered check branches, this posts once for each mismatching
                        // certificate and nothing at all when the first certificate matches.
                        signatureMainHandler!!.postDelayed(DelayedRunnableHolder.mismatchRunnable, 3000L)
                    }
                    if (isMatch) {
                        break
                    }
                }
            }
        }
    }
}
