/*
 * Settings handler for the medium "english-sentence" widget. A theme number held in Compose state
 * is saved into an EnglishSentenceWidgetDbData row when a widget is added or updated, and
 * restoreSelection reads it back. addWidget also saves a WidgetDraft through the local widget DAO,
 * with the new row id in its interval field. preview draws a fixed entity inside
 * RemoteViewContainer.
 */
package app.ui.englishsentence

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.CommonUtils
import app.zentenix.ui2.HomeTabAction
import app.data.repository.WidgetRepository
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer
import app.ui.components.settingItemWithIcon
import app.widget.dao.EnglishSentenceWidgetDaoImpl
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.WeatherWidgetEntityDao
import app.widget.data.EnglishSentenceWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class EnglishSentenceSettingHandler(scope: CoroutineScope) :
    WidgetSettingHandler("english-sentence", "medium", scope) {

    /**
     * Chosen theme number. restoreSelection writes it, and addWidget and update copy it into the
     * stored row.
     */
    val selectedItemId = mutableIntStateOf(0)

    val repository: WeatherWidgetEntityDao =
        WidgetRepository.getInstance()
            .db.englishSentenceWidgetDao()


    //创建新的桌面组件的 entity
    override suspend fun addWidget(): Any {
        val entity = EnglishSentenceWidgetDbData(0, selectedItemId.intValue)
        // The id returned by insert is used twice below, as draft.interval and as the int passed
        // to insertAndBoxInt, so a returned id of 7 gives an interval of 7.
        val id = (repository as EnglishSentenceWidgetDaoImpl).insert(entity)
        val distanceWidgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val draft = WidgetDraft()
        draft.interval = id.toInt()
        draft.type = widgetType
        draft.family = widgetFamily
        return CommonUtils.insertAndBoxInt(
            distanceWidgetDao as MyLocalWidgetDaoImpl,
            draft,
            id.toInt()
        )
    }

    //预览样式
    @Composable
    override fun preview() {
        val parentViewModel: WidgetViewModel = viewModel()
        val state = parentViewModel.combinedState.collectAsState()
        // remember keeps one entity across recompositions, and it always shows theme 0, not
        // selectedItemId.
        val entity = remember {
            EnglishSentenceWidgetDbData(0, 0)
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            RemoteViewContainer(widgetType, widgetFamily, entity, state.value)
        }
    }


    /**
     * widgetData is not read, and when no row exists for configId the current selection is left
     * unchanged.
     */
    override fun restoreSelection(configId: Int, widgetData: ExploreItemData<*>) {
        (repository as EnglishSentenceWidgetDaoImpl).findById(configId)?.let {
            selectedItemId.intValue = it.theme
        }
    }

    //添加设置 item
    @Composable
    override fun setting() {
        val context = LocalContext.current
        // remember(context) keeps the same click lambda until the context changes, and a click
        // runs HomeTabAction(context, 1).
        settingItemWithIcon(
            modifier = Modifier.clickable(onClick = remember(context) { HomeTabAction(context, 1) as () -> Unit }),
            iconRes = R.drawable.ic_english_sentence_detail,
            title = stringResource(id = R.string.english_sentence_detail)
        ) {
            SentenceSettingBoxLambda()
        }
    }


    //更新桌面组件的 entity
    override suspend fun update(id: Int): Any {
        val entry = (repository as EnglishSentenceWidgetDaoImpl).findById(id)
        if (entry != null) {
            // Keeps the stored row id and replaces only the theme. When findById returns null
            // nothing is written, but id is still returned.
            val updatedEntry = EnglishSentenceWidgetDbData(entry.id, selectedItemId.intValue)
            (repository as EnglishSentenceWidgetDaoImpl).update(updatedEntry)
        }
        return id
    }
}
