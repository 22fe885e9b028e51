/*
 * Immutable widget record with a list of two drawable resource ids held in its companion object.
 */
package app.widget.data

import com.bradalor.birth.R

data class InvocationTempleDbData(
    val id: Int,
    val family: String,
    val type: String,
    val name: String,
    val selectedStyle: Int
) {
    companion object {
        /**
         * One list serves every instance and can be read without creating one; its order follows
         * this listing.
         */
        val blockImageIds = listOf(
            R.drawable.ill_widget_temple_block_1,
            R.drawable.ill_widget_temple_block_2,
        )
    }
}
