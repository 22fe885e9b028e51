package app.widget.config

import androidx.compose.runtime.MutableState
import app.explore.binding.ColorPickerAdapter
import app.explore.binding.ExploreItemDelegate
import app.explore.binding.ThemePickerAdapter
import io.belvinor.android.box.data.ExploreItemData

// The names the editor's callbacks (LabelContent, WidgetSettingsHandler) give the members of
// NormalWidgetEditFragment.

/** The item being edited; the fallback when no pattern item matches. */
val NormalWidgetEditFragment.defaultItem: ExploreItemData<*>? get() = exploreItem

/** True while the chosen theme is a transparent one. */
val NormalWidgetEditFragment.permission: MutableState<Boolean> get() = permissionGranted

/** The font colour selector; set up when the editor's views are bound. */
var NormalWidgetEditFragment.fontColorSelectorAdapter: ColorPickerAdapter
    get() = selector!!
    set(value) {
        selector = value
    }

/** The same font colour selector, as the view binding sets it. */
var NormalWidgetEditFragment.imageAdapter: ColorPickerAdapter?
    get() = selector
    set(value) {
        selector = value
    }

/** The background theme selector. */
var NormalWidgetEditFragment.styleAdapter: ThemePickerAdapter?
    get() = editor
    set(value) {
        editor = value
    }

/** The pattern selector; set up when the editor's views are bound. */
internal var NormalWidgetEditFragment.patternSelectorAdapter: ExploreItemDelegate
    get() = sharedState!!
    set(value) {
        sharedState = value
    }

/** The catalog items of the edited type and family, one per pattern. */
val NormalWidgetEditFragment.patternItems: ArrayList<ExploreItemData<*>> get() = items

/** The theme selector is shown for the types of the extended templates. */
val NormalWidgetEditFragment.showStyleSelector: Boolean get() = dataLoader.value as Boolean

/** The font colour selector is shown for the types of the basic templates. */
fun NormalWidgetEditFragment.canUseLyricFeature(): Boolean = readPermissionState()

/** The music widgets' "open the widget's own page" option row, clicked to pick that action. */
val app.ui.binding.SelectionPageBinding.defaultOptionLayout: androidx.constraintlayout.widget.ConstraintLayout
    get() = panelLayout
