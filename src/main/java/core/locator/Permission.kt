/*
 * Result for one permission. hashCode folds name, description, granted and neverAsk with factor
 * 31, each flag adding 1 when true, so it stays consistent with the generated equals.
 */
package core.locator

data class Permission(val name: String, val granted: Boolean, val neverAsk: Boolean,
    val description: String?) {

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (if (granted) 1 else 0)
        return result * 31 + (if (neverAsk) 1 else 0)
    }

    override fun toString(): String =
        "Permission(name=$name, description=$description, granted=$granted, neverAsk=$neverAsk)"
}
