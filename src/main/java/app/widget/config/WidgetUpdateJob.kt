/*
 * Saves edits to an existing widget identified by request.position, then syncs its style row and
 * notifies listeners over EventBus. The first branch updates the type-specific row. The music
 * types rebuild a row from the page's values, while other types copy the stored normal widget with
 * the new pattern and rewrite its matching draft. The style step then runs for every type: it
 * looks up a WidgetStyle by widget id and type, inserting one and linking the draft to it when
 * absent, or updating it otherwise.
 */
package app.widget.config

import app.widget.dao.MyLocalWidgetDaoImpl
import app.ui.binding.SelectionPageBinding
import org.greenrobot.eventbus.EventBus
import app.widget.data.FilmMusicWidgetData
import app.widget.data.IpodMusicWidgetData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import app.widget.Divider
import app.widget.Signal
import io.belvinor.android.box.data.ExploreItemData
import app.data.repository.WidgetRepository

class WidgetUpdateJob(
    private val request: NormalWidgetEditFragment,
    private val scope: SelectionPageBinding,
    private val item: ExploreItemData<*>,
) {
    /**
     * Position, pattern, source, style and theme color are read from the fragment at call time, so
     * the page's fields must hold the edited values before run is called.
     */
    public fun run() {
        when (item.widgetType) {
            "film-music" -> {
                val repository = WidgetRepository.getInstance()
                // position is used as the widget's row id for every lookup and update in run.
                val id = request.position
                val pattern = request.pattern
                val clickActionType = request.source
                // update replaces the whole row with this id, so any field not set on the fresh
                // object falls back to its default.
                repository.db.filmMusicWidgetDao().update(
                    *arrayOf(
                        FilmMusicWidgetData().also {
                            it.id = id
                            it.type = "film-music"
                            it.family = item.widgetFamily
                            it.clickActionType = clickActionType
                            it.pattern = pattern
                            // name keeps the stored widget's name, as the page loaded it
                            it.name = request.normalWidget?.name ?: it.name
                        },
                    ),
                )
            }
            "ipod-music" -> {
                val repository = WidgetRepository.getInstance()
                val id = request.position
                val pattern = request.pattern
                val clickActionType = request.source
                repository.db.ipodMusicWidgetDao().update(
                    *arrayOf(
                        IpodMusicWidgetData().also {
                            it.id = id
                            it.type = "ipod-music"
                            it.family = item.widgetFamily
                            it.clickActionType = clickActionType
                            it.pattern = pattern
                            // name keeps the stored widget's name, as the page loaded it
                            it.name = request.ipodWidget?.name ?: it.name
                        },
                    ),
                )
            }
            else -> {
                val repository = WidgetRepository.getInstance()
                val id = request.position
                val pattern = request.pattern
                val db = repository.db
                // Copying the found row keeps all its other columns and changes only pattern; if
                // no row has this id, nothing is updated.
                db.normalWidgetDao().findNormalWidgetById(id)?.let { widget ->
                    db.normalWidgetDao().update(*arrayOf(widget.copy(pattern = pattern)))
                }
                (db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).findByTypeAndDataId(id, item.widgetType)?.let { my ->
                    db.myLocalWidgetDao().update(
                        *arrayOf(
                            WidgetDraft().also {
                                it.id = my.id
                                it.interval = id
                                it.family = my.family
                                it.type = my.type
                                it.selectedStyle = my.selectedStyle
                                it.name = my.name
                                it.pattern = pattern
                            },
                        ),
                    )
                }
            }
        }

        // This style sync runs for every widget type after the branch above.
        val repository = WidgetRepository.getInstance()
        val id = request.position
        val scaleMode = request.widgetStyle
        val themeColor = request.styleId
        val db = repository.db
        val styleDb = db.widgetStyleDao()
        val findResult =
            styleDb.findByWidgetAndType(id, item.widgetType)
        // With no style row yet, one is inserted keyed by the widget id in minHeight, and the
        // draft's selectedStyle is pointed at it. If no draft matches, the style row is still
        // inserted but stays unlinked.
        if (findResult == null) {
            val insert = styleDb.insert(
                WidgetStyle().also {
                    it.minHeight = id
                    it.scaleMode = scaleMode
                    it.title = item.widgetType
                    it.themeColor = themeColor
                },
            )
            (db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).findByTypeAndDataId(id, item.widgetType)?.let { draftDb ->
                val element = WidgetDraft().also {
                    it.id = draftDb.id
                    it.interval = id
                    it.family = draftDb.family
                    it.type = draftDb.type
                    it.name = draftDb.name
                    // pattern is read back from the draft, which for the default branch already
                    // holds the new pattern written above.
                    it.pattern = draftDb.pattern
                    it.selectedStyle = insert.toInt()
                }
                db.myLocalWidgetDao().update(*arrayOf(element))
            }
        } else {
            // For an existing style, a fresh object carries minWidth over from the found row and
            // writes the page's scale mode and theme color.
            styleDb.update(
                *arrayOf(
                    WidgetStyle().also {
                        it.minWidth = findResult.minWidth
                        it.minHeight = id
                        it.scaleMode = scaleMode
                        it.title = item.widgetType
                        it.themeColor = themeColor
                    },
                ),
            )
        }

        // Shortcut edits post Divider first; Signal is posted after it for every type.
        if (item.widgetType == "shortcut") {
            EventBus.getDefault().post(Divider())
        }
        EventBus.getDefault().post(Signal())
    }
}
