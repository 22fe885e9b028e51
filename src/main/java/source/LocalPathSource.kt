/*
 * Represents an icon given by a path string, always marked raw, with the string itself as its
 * source, and instances match when their paths are equal.
 */
package source

class LocalPathSource(val path: String) : IconSource {
    override val source: Any
        get() = path

    override val isRaw: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalPathSource) return false

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    /**
     * For example, path /a/b.png renders as Local(path=/a/b.png).
     */
    override fun toString(): String = buildString {
        append("Local(path=")
        append(path)
        append(")")
    }
}
