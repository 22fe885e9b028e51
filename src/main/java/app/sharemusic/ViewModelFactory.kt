/*
 * Returns a new ShareMusicFlowViewModel for every requested ViewModel class, cast unchecked to the
 * requested type.
 */
package app.sharemusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareMusicFlowViewModel() as T
    }
}
