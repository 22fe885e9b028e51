/*
 * Immutable widget record with a list of four drawable resource ids held in its companion object.
 */
package app.widget.data

import com.bradalor.birth.R

data class InvocationImageDbData(
    val id: Int,
    val family: String,
    val type: String,
    val name: String,
    val selectedStyle: Int
) {
    companion object {
        /**
         * Shared by every instance and reachable without one; its order is fixed by this listing.
         */
        val imageIds = listOf(
            R.drawable.ill_fozu,
            R.drawable.ill_guanyin,
            R.drawable.ill_fozu_cartoon,
            R.drawable.ill_guanyin_cartoon,
        )
    }
    /**
     * The primary constructor has no defaults, so this one lets callers omit id, which is set to
     * 0, and any of the three strings, which become empty.
     */
    constructor (
        family: String = "",
        type: String = "",
        name: String = "",
        selectedStyle: Int) : this(0, family, type, name, selectedStyle)
}
