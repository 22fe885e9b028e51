/*
 * Reads the stored appearance for the view model's current widget type and id, then pushes each
 * part into the view model's state flows: the background goes to baseState, the foreground to
 * statusState and the name to pendingState. Its mapping runs in the opposite direction to
 * AppearanceMapper, so the two must stay in step. If no appearance is stored, all three flows keep
 * their current values.
 */
package app.widget.store

import app.ui.components.CommonVariant
import app.ui.components.EmptyState
import app.ui.components.ErrorState
import app.ui.components.ItemState
import app.ui.components.LoadingState
import app.ui.components.NoneVariant
import app.ui.components.Picture2
import app.ui.components.SelectedVariant
import app.ui.components.SolidVariant
import app.widget.data.WidgetAppearance
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import kotlinx.coroutines.flow.update

internal class AliveSettingLoader constructor(private val viewModel: WidgetViewModel) {
  suspend fun load() {
    val dao = viewModel.dao
    // The unchecked cast throws if the query returns something that is not a WidgetAppearance.
    val appearance = dao.query(viewModel.statusLabel.value, viewModel.widgetIdState.value) as WidgetAppearance?
    if (appearance != null) {
      val background = when (val b = appearance.background) {
        is WidgetBackgroundAppearance.Default -> NoneVariant.INSTANCE

        is WidgetBackgroundAppearance.Picture -> Picture2(b.path)

        is WidgetBackgroundAppearance.Solid -> SolidVariant(b.color)

        is WidgetBackgroundAppearance.Transparent -> SelectedVariant.INSTANCE

        is WidgetBackgroundAppearance.Common -> CommonVariant(b.color)
      }
      viewModel.baseState.update { background }

      val foreground = when (val f = appearance.foreground) {
        is WidgetForegroundAppearance.Default -> EmptyState.INSTANCE

        is WidgetForegroundAppearance.Solid -> ErrorState(f.color)

        is WidgetForegroundAppearance.Common -> ItemState(f.color)

        // Miui is matched as a single object, not by type.
        WidgetForegroundAppearance.Miui -> LoadingState.INSTANCE
      }
      viewModel.statusState.update { foreground }
      val title = appearance.widgetName
      viewModel.pendingState.update { title }
    }
  }
}
