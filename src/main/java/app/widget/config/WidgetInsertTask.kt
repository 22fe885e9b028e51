/*
 * Inserts a newly configured widget into the local database and returns its int id, choosing the
 * write path from the item's widget type. Most types go through repository helpers. The
 * "ipod-music" path and the nucleic-acid path write through DAOs directly, inserting the
 * type-specific row first so that its returned id can link the WidgetDraft (in interval) and, for
 * nucleic-acid, the WidgetStyle (in minHeight).
 */
package app.widget.config

import app.ui.binding.SelectionPageBinding
import app.widget.data.IpodMusicWidgetData
import app.widget.data.NucleicAcidDbData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import io.belvinor.android.box.data.ExploreItemData
import app.data.repository.WidgetRepository

internal class WidgetInsertTask(
    private val request: NormalWidgetEditFragment,
    private val scope: SelectionPageBinding,
    private val item: ExploreItemData<*>,
) {
    /**
     * Called as task(). For helper-backed types it returns the repository helper's result, and for
     * ipod-music and the nucleic-acid types it returns the id of the row inserted first.
     */
    public operator fun invoke(): Int = when (item.widgetType) {
        "genshin-note", "genshin-resin" -> {
            WidgetRepository.getInstance().insertWidgetWithBackground(
                widgetData = item,
                background = request.widgetStyle,
                themeColor = request.styleId,
            )
        }
        "ipod-music" -> {
            val repository = WidgetRepository.getInstance()
            val db = repository.db
            // The id returned here is reused below, so the widget row must be inserted before the
            // draft that points to it.
            val id = db.ipodMusicWidgetDao().insert(
                IpodMusicWidgetData().also {
                    it.name = item.name
                    it.type = item.widgetType
                    it.family = item.widgetFamily
                    it.pattern = request.pattern
                    it.clickActionType = request.source
                },
            )
            db.myLocalWidgetDao().insert(
                WidgetDraft().also {
                    it.type = item.widgetType
                    it.family = item.widgetFamily
                    // interval holds the ipod row's id: an insert returning 12 gives a draft with
                    // interval 12, and the task returns 12.
                    it.interval = id.toInt()
                },
            )
            id.toInt()
        }
        "film-music" -> {
            WidgetRepository.getInstance().insertWidget(
                widgetData = item,
                pattern = request.pattern,
                clickActionType = request.source,
            )
        }
        "nucleic-acid", "nucleic-acid-2" -> {
            insertBackground()
        }
        else -> {
            // Any widget type not listed above takes this path, which passes the pattern as well
            // as style and theme color.
            WidgetRepository.getInstance().insertWidgetWithBackgroundAndText(
                widgetData = item,
                background = request.widgetStyle,
                themeColor = request.styleId,
                pattern = request.pattern,
            )
        }
    }

    private fun insertBackground(): Int {
        val repository = WidgetRepository.getInstance()
        val scaleMode = request.widgetStyle
        val themeColor = request.styleId
        val db = repository.db
        val id = db.nucleicAcidDao().insert(
            NucleicAcidDbData(
                family = item.widgetFamily,
                time = System.currentTimeMillis(),
                type = item.widgetType,
                name = item.name,
            ),
        )
        // The style row records the nucleic-acid id in minHeight. For example, id 7 gives
        // minHeight 7, draft interval 7, and a draft selectedStyle set to the id this style insert
        // returns.
        val styleId = db.widgetStyleDao().insert(
            WidgetStyle().also {
                it.minHeight = id.toInt()
                it.scaleMode = scaleMode
                it.title = item.widgetType
                it.themeColor = themeColor
            },
        )
        db.myLocalWidgetDao().insert(
            WidgetDraft().also {
                it.interval = id.toInt()
                it.family = item.widgetFamily
                it.type = item.widgetType
                it.selectedStyle = styleId.toInt()
            },
        )
        return id.toInt()
    }
}
