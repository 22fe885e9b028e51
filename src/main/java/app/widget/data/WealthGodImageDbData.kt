/*
 * Holds a wealth-god image widget record, and a list of two drawable resources shared by all
 * instances.
 */
package app.widget.data

import com.bradalor.birth.R

data class WealthGodImageDbData(
        val id: Int = 0,
        val family: String = "",
        val type: String = "",
        val name: String = "",
        val selectedStyle: Int,
) {
    companion object {

        @JvmField
        val images: List<Int> = listOf(
                R.drawable.ill_wealth_god_1,
                R.drawable.ill_wealth_god_2,
        )
    }
}
