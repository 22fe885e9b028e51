/*
 * Describes an icon backed by a cached File whose raw flag the caller chooses, and both the file
 * and the flag decide equality and hashing.
 */
package source

import java.io.File

class CacheFileSource(val file: File, override val isRaw: Boolean) : IconSource {

    override val source: Any get() = file

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheFileSource) return false

        if (file != other.file) return false
        if (isRaw != other.isRaw) return false

        return true
    }

    override fun hashCode(): Int {
        var result = file.hashCode()
        // Boolean.hashCode is 1231 for true and 1237 for false, so the flag shifts the combined
        // hash.
        result = 31 * result + isRaw.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cache(file=$file, isRaw=$isRaw)"
    }
}
