package app.pager.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.charging.compose.ActionDispatcher
import io.belvinor.android.box.data.Sentence

/**
 * One row of the sentence list: the sentence card; a tap opens SentenceDetailActivity with the
 * sentence (ActionDispatcher opcode 15, the action the list's compiled item body remembers).
 */
@Composable
fun SentenceRow(sentence: Sentence) {
    val context = LocalContext.current
    val openDetail = remember(context, sentence) { ActionDispatcher(15, context, sentence) }
    SentenceItem(sentence.date, sentence.imgUrl, sentence.content, sentence.author) { openDetail() }
}
