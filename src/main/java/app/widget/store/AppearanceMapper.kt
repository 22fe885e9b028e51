/*
 * Builds a WidgetAppearance from a background variant, a foreground state and a title. It takes
 * the widget type from the view model and uses the widget id it was given. It mirrors
 * AliveSettingLoader: for example, SelectedVariant maps to Transparent and ErrorState maps to a
 * Solid foreground. As a Function3 it fits anywhere a three-argument function is expected. The
 * result is never null, even though its declared type allows null.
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
import app.ui.components.Variant
import app.ui.components.ViewState
import app.widget.data.WidgetAppearance
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance

class AppearanceMapper(private val viewModel: WidgetViewModel, private val widgetId: Int) :
  Function3<Variant, ViewState, String?, WidgetAppearance?> {
  override fun invoke(bg: Variant, fg: ViewState, title: String?): WidgetAppearance {
    return WidgetAppearance(
      widgetType = viewModel.statusLabel.value,
      widgetDataId = widgetId,
      background = when (bg) {
        is SolidVariant ->
          WidgetBackgroundAppearance.Solid(bg.value)

        is Picture2 -> {
          // A Picture2 with no path falls back to the Default background.
          bg.path?.let { WidgetBackgroundAppearance.Picture(it) }
            ?: WidgetBackgroundAppearance.Default
        }

        is NoneVariant -> WidgetBackgroundAppearance.Default

        is SelectedVariant -> WidgetBackgroundAppearance.Transparent

        is CommonVariant -> WidgetBackgroundAppearance.Common(bg.value)

        else -> WidgetBackgroundAppearance.Default
      },
      foreground = when (fg) {
        is ErrorState -> WidgetForegroundAppearance.Solid(fg.code)

        is EmptyState -> WidgetForegroundAppearance.Default

        is ItemState -> WidgetForegroundAppearance.Common(fg.code)

        is LoadingState -> WidgetForegroundAppearance.Miui

        else -> WidgetForegroundAppearance.Default
      },
      widgetName = title
    )
  }
}
