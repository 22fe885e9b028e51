package app.ui.components

class BgSelectorUiState(
    val widgetFamily: String,
    val background: ArrayList<*>
) {

    /** The selectors build their list with `+`; it is copied into the ArrayList the state holds. */
    constructor(widgetFamily: String, background: List<*>) : this(widgetFamily, ArrayList(background))

    /**
     * Two states are equal when both fields match, with background compared by list content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BgSelectorUiState) return false
        return background == other.background && widgetFamily == other.widgetFamily
    }

    override fun hashCode(): Int {
        return widgetFamily.hashCode() + background.hashCode() * 31
    }

    override fun toString(): String {
        return "BgSelectorUiState(background=$background, widgetFamily=$widgetFamily)"
    }
}
