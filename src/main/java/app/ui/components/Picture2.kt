/*
 * A Variant subclass holding an optional image path. Equality and hashing depend on path alone, so
 * two instances whose paths are equal or both null compare equal.
 */
package app.ui.components

class Picture2(
    val path: String?,
) : Variant(true) {

    override fun toString(): String {
        return "Picture(path=$path)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Picture2) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }
}
