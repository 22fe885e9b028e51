/*
 * Wraps a list value with a mutable selection flag. Because equals and hashCode both include
 * isSelected, toggling it on an instance held in a HashSet, or used as a HashMap key, breaks later
 * lookups.
 */
package app.selector2

class SelectorInfo(val info: Any?, var isSelected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectorInfo) return false
        if (isSelected != other.isSelected) return false
        if (info != other.info) return false
        return true
    }

    override fun hashCode(): Int = isSelected.hashCode() * 31 + (info?.hashCode() ?: 0)

    override fun toString(): String = "SelectorInfo(isSelected=$isSelected, info=$info)"
}
