/*
 * Holds three display strings for a countdown entry with value equality, so instances with
 * identical title, icon and remaining-day text compare and hash alike.
 */
package countdown

class CountDownUiState(
    val title: String,
    val iconRes: String,
    val remainDay: String
) {
    /**
     * Identity short-circuits first, and any object that is not a CountDownUiState, null included,
     * is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountDownUiState) return false

        if (title != other.title) return false
        if (iconRes != other.iconRes) return false
        if (remainDay != other.remainDay) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields hashing to 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        var result = title.hashCode()
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + remainDay.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("CountDownUIState(title=")
        append(title)
        append(", iconRes=")
        append(iconRes)
        append(", remainDay=")
        append(remainDay)
        append(")")
    }
}
