/*
 * Manages the settings of the "alive" widget by keeping one selected theme index in Compose state.
 * restoreSelection pre-fills that index from a stored record, and addWidget or update writes it
 * back. canAddWidget never adds directly: it asks for location permission and leaves the add to
 * the callback. addWidget saves an AliveWidgetDbData row and then a MyLocalWidget that points at
 * that row. preview shows two theme pages and stores the page the user swipes to.
 */
package app.widget.alive

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.store.PermissionDialogHelper
import app.theme.WidgetSettingHandler
import app.track.WidgetInfoProvider
import app.ui.components.HorizontalPagerPreview as showWidgetPagerPreview
import app.widget.dao.AliveWidgetDao
import app.widget.data.AliveWidgetDbData
import app.widget.data.WidgetDraft as MyLocalWidget
import app.data.repository.WidgetRepository
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class AliveSettingHandler(id: String, scope: CoroutineScope) :
  WidgetSettingHandler("alive", id, scope) {
  private val widgetDao: AliveWidgetDao = WidgetRepository.getInstance().db.aliveWidgetDao()
  /**
   * Holds the chosen theme index, starting at 0; preview, restoreSelection, addWidget, update and
   * getTitle all share it.
   */
  private val selectedWidgetId = mutableIntStateOf(0)
  override fun getTitle(): String {
    return selectedWidgetId.intValue.toString()
  }

  override fun canAddWidget(activityCompat: WidgetInfoProvider?, startToAddWidget: () -> Unit): Boolean {
    // Both casts need the provider to be a FragmentActivity that is also a Context, or they throw
    // ClassCastException.
    val activity = activityCompat as FragmentActivity
    val label = (activityCompat as Context).getString(R.string.app_widget_alive)
    PermissionDialogHelper.requestLocationPermission(activity, label, "，我们能够为您呈现与当前环境和条件最相关的数据。") { startToAddWidget() }
    // Returns false every time, so the add only happens when the permission helper invokes
    // startToAddWidget.
    return false
  }

  override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
    val entity = widgetDao.findById(id)
    // An unknown id finds nothing and leaves the current selection as it was.
    entity?.let { selectedWidgetId.intValue = it.theme }
  }

  override suspend fun addWidget(): Int {
    val entity = AliveWidgetDbData(0, selectedWidgetId.intValue)
    val id = widgetDao.insert(entity)
    // Register the saved record as a local widget of this type and family
    val localWidget = MyLocalWidget()
    // interval holds the alive row id returned by insert, which links the local widget to its
    // theme record.
    localWidget.interval = id.toInt()
    localWidget.type = widgetType
    localWidget.family = widgetFamily
    // The result is the local widget's own row id, not the alive record's id.
    return WidgetRepository.getInstance().db.myLocalWidgetDao().insert(localWidget).toInt()
  }

  override suspend fun update(appWidgetId: Int): Int {
    val entity = widgetDao.findById(appWidgetId)
    entity?.let {
      // The found record keeps its id and gets only the new theme; if no record is found, nothing
      // is written, but the id is still returned.
      widgetDao.update(AliveWidgetDbData(it.id, selectedWidgetId.intValue))
    }
    return appWidgetId
  }

  @Composable
  override fun preview() {
    val svm = viewModel<WidgetViewModel>()
    val state = svm.combinedState.collectAsState()
    // Two sample records with themes 0 and 1 make up the pager pages, so initialPage, taken from
    // the selection, must stay in 0..1.
    val widgets = remember {
      listOf(
        AliveWidgetDbData(0, 0),
        AliveWidgetDbData(0, 1)
      )
    }
    val onSelected = remember(this) { { theme: Int -> selectedWidgetId.intValue = theme } }
    showWidgetPagerPreview(
      widgetType = widgetType,
      widgetFamily = widgetFamily,
      data = widgets,
      widgetAppearance = state.value,
      initialPage = selectedWidgetId.intValue,
      onThemeChanged = onSelected
    )
  }

  @Composable
  override fun setting() {
  }
}
