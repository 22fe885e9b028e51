package app.sharemusic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import io.belvinor.android.box.ui.sharemusic.ShareMusicPersonalActivity

// Producers for the activity's ViewModel store and its default creation extras.
internal fun ShareMusicPersonalActivity.viewModelStoreProducer(): () -> ViewModelStore = { viewModelStore }

/**
 * Each call reads defaultViewModelCreationExtras afresh, so the result reflects the activity at
 * call time.
 */
internal fun ShareMusicPersonalActivity.creationExtrasProducer(): () -> CreationExtras = { defaultViewModelCreationExtras }
