package app.word.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
import app.theme.WidgetSettingHandler
import app.ui.components.HorizontalPagerPreview
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.WordWidgetDaoImpl
import app.widget.data.WidgetDraft
import app.widget.data.WordWidgetDbData
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

/**
 * Settings of the word widget ("word", small and medium). The only stored choice is the theme
 * (WordWidgetDbData.theme): 0 the orange / gray / brown palette, 1 the word_theme_1 palette with
 * white texts, as CommonWord2x2Widget and CommonWord4x2Widget draw them. The theme is picked by
 * paging through the two previews.
 */
class WordSettingHandler(
    family: String,
    scope: CoroutineScope,
) : WidgetSettingHandler("word", family, scope) {

    private val dao = WidgetRepository.getInstance().db.wordWidgetDao() as WordWidgetDaoImpl

    /** The chosen theme, 0 until set or restored; written on add and update. */
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    override suspend fun addWidget(): Int {
        val id = dao.insert(WordWidgetDbData(0, selectedIndex.intValue)).toInt()
        val draft = WidgetDraft()
        draft.interval = id
        draft.type = widgetType
        draft.family = widgetFamily
        return CommonUtils.insertAndBoxInt(
            WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl,
            draft,
            id
        )
    }

    override suspend fun update(id: Int): Int {
        // With no stored row nothing is written, but the id is still returned.
        dao.findById(id)?.let { dao.update(WordWidgetDbData(it.id, selectedIndex.intValue)) }
        return id
    }

    companion object { val sampleWord = io.belvinor.android.box.data.Word("", "", "", "", null) } // blank until the day's word is fetched

    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
        // An unknown id leaves the current selection unchanged.
        dao.findById(id)?.let { selectedIndex.intValue = it.theme }
    }

    @Composable
    override fun setting() {
    }

    @Composable
    override fun preview() {
        val widgetVM = viewModel<WidgetViewModel>()
        val state = widgetVM.combinedState.collectAsState()
        val themes = remember { listOf(WordWidgetDbData(0, 0), WordWidgetDbData(0, 1)) }
        HorizontalPagerPreview(widgetType, widgetFamily, state.value, themes, selectedIndex.intValue) {
            selectedIndex.intValue = it
        }
    }
}
