/*
 * Renders one text line of a material item inside a column, with the layout picked by a fixed
 * variant number. Variants 0 to 3 pass the status and one text field to materialPostState.
 * Variants 4 to 6 pass the publisher to materialDesc, and any other variant passes the user. The
 * companion holds one shared instance per variant, 0 through 7.
 */
package app.ui.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.User

class MaterialItemComposable(private val variant: Int) {

    @Composable
    operator fun ColumnScope.invoke(data: MaterialData) {
        // Text field by variant: 0, 1, 4 and 5 use the title, 2 and 6 the subtitle, 3 and 7 or
        // higher the description. Null strings become empty, while publisher and user are passed
        // as they are.
        when (variant) {
            0 -> materialPostState(Modifier, data?.status ?: "", data?.title ?: "")
            1 -> materialPostState(Modifier, data?.status ?: "", data?.title ?: "")
            2 -> materialPostState(Modifier, data?.status ?: "", data?.subtitle ?: "")
            3 -> materialPostState(Modifier, data?.status ?: "", data?.description ?: "")
            4 -> materialDesc(Modifier, data?.publisher, data?.title ?: "")
            5 -> materialDesc(Modifier, data?.publisher, data?.title ?: "")
            6 -> materialDesc(Modifier, data?.publisher, data?.subtitle ?: "")
            else -> materialDesc(Modifier, data?.user, data?.description ?: "")
        }
    }

    companion object {
        @JvmField
        val lorlaZaStatusItem = MaterialItemComposable(0)
        @JvmField
        val earpopStatusItem = MaterialItemComposable(1)
        @JvmField
        val velroZaStatusItem = MaterialItemComposable(2)
        @JvmField
        val wallpaperStatusItem = MaterialItemComposable(3)
        @JvmField
        val lorlaZaPublisherItem = MaterialItemComposable(4)
        @JvmField
        val earpopPublisherItem = MaterialItemComposable(5)
        @JvmField
        val velroZaPublisherItem = MaterialItemComposable(6)
        @JvmField
        val wallpaperUserItem = MaterialItemComposable(7)
    }
}
