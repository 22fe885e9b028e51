/*
 * Configures the medium "sentence" widget, where the only user choice is a theme index held in
 * selectedPage. preview() shows rendered widget bitmaps in a horizontal pager and writes the
 * visible page back into selectedPage. addWidget(), update() and restoreSelection() then save or
 * reload that index through the sentence DAO. addWidget() stores the sentence row first and uses
 * the id it returns to build the widget draft, so the sentence row always exists before the widget
 * row.
 */
package app.pager.sync

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bootstrap.ContextHolder
import app.theme.WidgetSettingHandler
import app.ui.components.HorizontalPagerPreview
import app.ui.components.WidgetImage
import app.widget.data.WidgetAppearance
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import app.widget.data.SentenceWidgetDbData
import app.widget.data.WidgetDraft
import app.data.repository.WidgetRepository
import app.widget.dao.SentenceWidgetDaoImpl
import app.widget.store.WidgetViewModel
import app.widget.local.insertAndBoxInt
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.sentence.CommonSentenceWidget
import kotlinx.coroutines.CoroutineScope

class SentenceSettingHandler(scope: CoroutineScope) :
  WidgetSettingHandler(
    "sentence",
    "medium",
    scope,
  ) {
    /**
     * Shared by all methods here: the pager writes it, the save paths read it, and
     * restoreSelection() overwrites it from a stored row. It starts at page 0.
     */
    @JvmField val selectedPage = mutableIntStateOf(0)

    /**
     * The cast throws ClassCastException at construction if the DAO returned is any other
     * implementation.
     */
    private val sentenceDao = WidgetRepository
      .getInstance()
      .db
      .sentenceWidgetDao() as SentenceWidgetDaoImpl

    /**
     * The title is just the selected index as text, for example "2" when the third page is
     * showing.
     */
    override fun getTitle() = selectedPage.intValue.toString()

    override suspend fun addWidget(): Any? {
      val data = SentenceWidgetDbData(
        0,
        selectedPage.intValue,
      )

      // The returned id is narrowed with toInt(), so values outside the Int range would wrap. It
      // is then stored in the draft's interval field and passed to insertAndBoxInt, which links
      // the widget row to this sentence row.
      val id = sentenceDao.insert(data)

      val widgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
      val draft = WidgetDraft()
      val widgetId = id.toInt()
      draft.interval = widgetId
      draft.type = widgetType
      draft.family = widgetFamily
      return widgetDao.insertAndBoxInt(draft, widgetId)
    }

    @Composable
    override fun setting(): Unit {
    }

    @Composable
    override fun preview() {
      val viewModel = viewModel<WidgetViewModel>()
      val flows = viewModel.combinedState.collectAsState()
      val widget = remember { CommonSentenceWidget(ContextHolder.instance.context) }
      val sentenceList = remember { mutableStateOf<List<ImageBitmap>>(emptyList()) }
      // The loader runs once when preview() enters composition and fills sentenceList with
      // bitmaps. Until it does, the list is empty and the pager has zero pages.
      LaunchedEffect(Unit) {
        widget.SentenceWidgetPreviewLoader(widget, flows as State<WidgetAppearance>, sentenceList)
      }

      // The page-count lambda reads sentenceList each time, so the pager grows once the bitmaps
      // arrive. It opens on selectedPage, so a restored theme is shown first.
      val pagerState = rememberPagerState(selectedPage.intValue) { sentenceList.value.size }
      // Keep the selected theme in sync with the visible page.
      LaunchedEffect(pagerState.currentPage) {
        selectedPage.intValue = pagerState.currentPage
      }

      HorizontalPagerPreview(
        widgetFamily = widgetFamily,
        pagerState = pagerState,
        data = sentenceList.value,
      ) { data ->
        WidgetImage(widgetFamily, data)
      }
    }


    override suspend fun update(id: Int): Any {
      // If no row exists for this id, the id is returned and nothing is written.
      val dbData = sentenceDao.findById(id) ?: return id
      sentenceDao.update(
        SentenceWidgetDbData(
          dbData.id,
          selectedPage.intValue,
        )
      )
      return id
    }

    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
      // A missing row leaves the current selection unchanged. The widgetData argument is not read.
      val dbData = sentenceDao.findById(id) ?: return
      selectedPage.intValue = dbData.theme
    }
  }
