package app.widget8

/**
 * Editor state for a widget name.
 *
 * @property value the name being edited.
 * @see BoxInputRecomposer
 */
class WidgetName(val value: String?) : BoxInputRecomposer {

    /**
     * Only value decides equality, so two instances holding the same name are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetName) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, consistent with null names being equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WidgetNameEditor(value=${value})"
    }

}
