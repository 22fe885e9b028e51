package app.pager.sync

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.actionButton
import com.bradalor.birth.R
import theme.BoxTheme

/**
 * Body of the sentence detail page (SentenceDetailActivity): a title bar whose back icon runs
 * [onBack] and whose share icon shares the shown sentence, then the sentence's date box and card.
 * The sentence is the activity's SentenceViewModel.sentenceState (set from the intent or fetched);
 * until it is there only the title bar shows.
 */
@Composable
fun SentenceDetailContent(onBack: () -> Unit) {
    // viewModel() resolves against the activity, so this is the instance the activity fills.
    val viewModel: SentenceViewModel = viewModel()
    val context = LocalContext.current
    val sentence = viewModel.sentenceState.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BoxTheme.colors.background)
    ) {
        actionButton(
            stringResource(R.string.sentence_title),
            action = {
                Image(
                    painterResource(R.drawable.app_share_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { viewModel.share(context) }
                )
            },
            onBack = onBack
        )
        if (sentence != null) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                DateItem(sentence.dayOfMonth(), sentence.monthYear(), Modifier)
                Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                    SentenceItem(
                        sentence.content,
                        sentence.imgUrl,
                        sentence.translation.orEmpty(),
                        sentence.author
                    ).Content()
                }
            }
        }
    }
}
