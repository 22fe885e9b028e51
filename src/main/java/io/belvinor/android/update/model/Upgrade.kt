/*
 * Holds one update-check result. Equality and hashing use only availableVersion, downloadUrl and
 * md5, so two results that differ only in the flags or release notes count as equal. The two
 * methods use the same fields, so they stay consistent.
 */
package io.belvinor.android.update.model

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class and its members.
 */
@Keep
class Upgrade {
    var hasUpdate: Boolean = false
    var forceUpdate: Boolean = false

    var availableVersion: String? = null
    var downloadUrl: String? = null
    var releaseNotes: String? = null
    var md5: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses, and a null other yields a null class and returns
        // false.
        if (javaClass != other?.javaClass) return false

        if (availableVersion != (other as Upgrade).availableVersion) return false
        if (downloadUrl != other.downloadUrl) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so with all three fields null the hash is 0.
        var result = availableVersion?.hashCode() ?: 0
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }
}
