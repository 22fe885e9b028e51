/*
 * Builds a ShareMusicViewModel from the stored position and widget data, ignoring modelClass and
 * casting the result unchecked to the requested type.
 */
package app.sharemusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.data.ExploreItemData

class ShareMusicViewModelFactory(
    val position: Int,
    val widgetData: ExploreItemData<*>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ShareMusicViewModel(position, widgetData) as T
}
