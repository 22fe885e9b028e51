package app.pager.sync

import android.content.Context
import android.content.Intent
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

  /**
   * Shares the shown sentence as plain text (content, translation, author, each when present)
   * through the system chooser. Nothing is shared before a sentence is loaded.
   */
  fun share(context: Context) {
    val sentence = sentenceState.value ?: return
    val text = listOf(sentence.content, sentence.translation.orEmpty(), sentence.author)
      .filter { it.isNotBlank() }
      .joinToString("\n")
    val intent = Intent(Intent.ACTION_SEND).apply {
      putExtra(Intent.EXTRA_TEXT, text)
      type = "text/plain"
    }
    context.startActivity(Intent.createChooser(intent, null))
  }
}
