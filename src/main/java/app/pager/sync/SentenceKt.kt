/*
 * Builds the sentence list screen: a panel with a title bar and a calendar icon above a lazily
 * paged column of sentence rows. The rows come from the view model's paged sentences flow, which
 * is collected into lazy paging items. Showing the screen records a view of the sentence list
 * page.
 */
@file:JvmName("SentenceKt")

package app.pager.sync

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import page.PageType
import app.analytics.WidgetUtils
import app.zentenix.ui2.HomeTabAction
import app.ui.base.actionButton
import com.bradalor.birth.R
import theme.BoxTheme

@Composable
fun SentenceList() {
  val viewModel: SentenceViewModel = viewModel()
  val context = LocalContext.current
  WidgetUtils.TrackView(PageType.SENTENCE_LIST)
  val colors = BoxTheme.colors
  Column(
    // Only the top corners are rounded
    modifier = Modifier
      .clip(RoundedCornerShape(10.dp, 10.dp))
      .background(colors.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The calendar icon is the title bar's action, and tapping it runs HomeTabAction with the
    // context and 6.
    actionButton(stringResource(R.string.sentence_title),
      action = {
        Image(painterResource(R.drawable.ic_calendar),
          contentDescription = null,
          modifier = Modifier
            .size(24.dp)
            .clickable { HomeTabAction(context, 6).invoke() }
        )
      }
    )

    val sentences = viewModel.sentences.collectAsLazyPagingItems()
    LazyColumn(
      modifier = Modifier.fillMaxHeight(),
    ) {
      // Reading sentences[index] also tells the pager which item is shown, which can start loading
      // the next page.
      items(sentences.itemCount) { index ->
        val value = sentences[index]
        // Null slots are placeholders that have not loaded yet, and they are skipped.
        if (value != null) {
          SentenceRow(value)
        }
      }
    }
  }
}
