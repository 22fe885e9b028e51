/*
 * Holds the theme and style selected while configuring one widget, and writes them to the
 * database. The setters change the mutable flows, and the UI reads them through read-only views.
 * insert or update then persists the current theme and style. insert records a new widget plus a
 * local draft, while update rewrites an existing record found by widgetId.
 */
package app.coroutine

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import app.birth.ui.ActionHandler
import app.data.repository.WidgetRepository
import app.list.DefaultLists
import app.widget4.DeviceUtils
import app.widget.data.BirthWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.dao.BirthWidgetDaoImpl
import app.widget.dao.MyLocalWidgetDaoImpl
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WidgetViewModel(val widgetId: Int,val widgetData: ExploreItemData<*>) : ViewModel() {

    val selectedThemeState = MutableStateFlow(0)
    val selectedStyleState = MutableStateFlow(0)
    val extraState = MutableStateFlow(DefaultLists.defaultValue)

    // 只读视图 (asStateFlow)
    val themeHolder = selectedThemeState.asStateFlow()
    val styleHolder = selectedStyleState.asStateFlow()
    val extraHolder = extraState.asStateFlow()

    /** Rendered previews: one row of theme bitmaps per style (BirthSettingActivity.renderPreviews). */
    val previews = MutableStateFlow<List<List<ImageBitmap>>>(emptyList())
    val previewsState = previews.asStateFlow()

    /**
     * No mutable reference to this flow is kept, so it stays true.
     */
    val flagHolder = MutableStateFlow(true).asStateFlow()

    /**
     * Maps each selected theme index through ActionHandler(15); a null result throws because of
     * the non-null assertion.
     */
    val themeFlow = DeviceUtils.toFlow(selectedThemeState) { ActionHandler(15)(it)!! }


    fun insert(): Int{
        val db = WidgetRepository.getInstance().db

        // The record is built with 0 as its id. The value the DAO returns becomes the draft's
        // interval and the method's result.
        val interval = (db.birthWidgetDao() as BirthWidgetDaoImpl).insert(
            BirthWidgetDbData(0,
                widgetData.widgetFamily,
                widgetData.widgetType,
                widgetData.name,
                (themeHolder.value as Number).toInt(),
                (styleHolder.value as Number).toInt(),
            )

        )

        val w = WidgetDraft().apply{
            this.interval = interval.toInt()
            this.type = widgetData.widgetType
            this.family = widgetData.widgetFamily
        }
        (db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).insert(w)
        return   w.interval
    }

    fun setSelectedTheme(index: Int) {
        selectedThemeState.update {
            // Returning the current value leaves the state unchanged, and StateFlow emits nothing
            // for an equal value anyway.
            if (it == index) {
                return@update it
            }
            index
        }
    }

    fun setSelectedStyle(index: Int) {
        selectedStyleState.update {
            if (it == index) {
                return@update it
            }
            index
        }
    }

    fun update(): Int{
        val db = WidgetRepository.getInstance().db
        val w = (db.birthWidgetDao() as BirthWidgetDaoImpl).getById(widgetId)
        // Only theme and style are replaced; id, family, type and name are kept. If no record has
        // widgetId, nothing is written, yet widgetId is still returned.
        if(w!=null) {
            (db.birthWidgetDao() as BirthWidgetDaoImpl).update(
                BirthWidgetDbData(
                    w.id,
                    w.family,
                    w.type,
                    w.name,
                    (themeHolder.value as Number).toInt(),
                    (styleHolder.value as Number).toInt()
                )

            )
        }
        return widgetId;
    }

}
