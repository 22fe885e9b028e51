package app.sharemusic

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import theme.ThemeColorsKey.LocalColors as LocalBoxColors
import io.belvinor.android.box.data.ShareMusicData

/** Item content for the flow pager (mode 0), the personal list (mode 1) and the report picker. */
class ListItemContent(
    val items: Any,
    val mode: Int
) {
    /**
     * items must match the mode: paging items for 0 and 1, a List<String> otherwise; a wrong type
     * fails the cast at runtime.
     */
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (mode) {
            0 -> {
                val data = (items as LazyPagingItems<ShareMusicData>)[index]
                // A null entry is a page not yet loaded, so nothing is drawn for it.
                if (data != null) {
                    showItem(data)
                }
            }

            1 -> {
                val item = (items as LazyPagingItems<ShareMusicPersonalItem>)[index]
                // A date item shows its date label; any other item is a row of up to three songs.
                if (item != null && item.isDate) {
                    ShareMusicDateItem(item.date)
                } else {
                        // A null item still renders a row, with an empty list, so placeholder
                        // positions keep their slot.
                    ShareMusicRowItem(items = if (item != null) item.data else emptyList())
                }
            }

            else -> {
                    val text = (items as List<String>)[index]
                    val fontSize = 16.sp
                    val colors = LocalBoxColors.current
                    Text(text, color = colors.textPrimary, fontSize = fontSize)
            }
        }
    }
}
