package app.pager.sync

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.photo.setting.SettingsValueSupplier
import io.belvinor.android.box.data.Sentence

class SentenceViewModel : ViewModel() {
  val sentenceState = mutableStateOf<Sentence?>(null)
  /**
   * cachedIn keeps loaded pages across recollection and configuration changes, for as long as
   * viewModelScope lives.
   */
  val sentences = Pager(
    config = PagingConfig(
      pageSize = 20,
    ),
    pagingSourceFactory = { SettingsValueSupplier(10).invoke() as PagingSource<Int, Sentence> }
  )
    .flow
    .cachedIn(viewModelScope)

}
