/*
 * Builds WallpaperDetailViewModel with the given category whatever class is requested, so callers
 * must ask for that type.
 */
package app.wallpaper.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WallpaperDetailViewModelFactory(
    private val category: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WallpaperDetailViewModel(category) as T
    }
}
