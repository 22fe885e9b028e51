/*
 * Creates a ShareMusicPersonalViewModel for targetUserId whatever modelClass is asked for, casting
 * it to T.
 */
package app.sharemusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareMusicPersonalViewModelFactory(val targetUserId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareMusicPersonalViewModel(targetUserId) as T
    }

}
