package app.sharemusic

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import io.belvinor.android.box.data.User

/**
 * The personal page list: the user header is always item 0, then one row per paging item. A
 * date item shows its date label; any other item, or one not loaded yet, is a row of up to three
 * songs (an empty row keeps the slot).
 */
fun LazyListScope.shareMusicPersonalContent(paging: LazyPagingItems<Any>, user: User) {
    item {
        with(ShareMusicPersonalHeader(user)) { Content() }
    }
    items(count = paging.itemCount) { index ->
        val item = paging[index] as ShareMusicPersonalItem?
        if (item != null && item.isDate) {
            ShareMusicDateItem(item.date)
        } else {
            ShareMusicRowItem(items = item?.data ?: emptyList())
        }
    }
}
