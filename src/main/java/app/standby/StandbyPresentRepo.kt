/*
 * Gives access to stored standby present records and to the registered standby widget sources. A
 * lazily created DAO serves one-shot lookups, a Room flow observing one id, and updates on the IO
 * dispatcher. widgetMap maps each widget type name to the StandbySource that builds its state.
 * widgetList holds explore categories parsed from a stored JSON setting, and launchExplore opens
 * the explore page for a slot.
 */
package app.standby

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bootstrap.SentryLogger
import app.bundle.bundleOf
import app.music.notification.MusicShareLogSupplier
import app.push.core.JsonParser
import app.widget.dao.StandbyPresentDao
import app.widget.dao.StandbyPresentDaoImpl
import app.widget.dao.StandbyPresentQueryCopy
import app.widget.data.StandbyPresentData
import app.widget4.AppSettings
import app.widget4.AppUtils
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.standby.StandbyExploreActivity
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import standby.widget.CalendarStandby
import standby.widget.CommemorationDayStandby
import standby.widget.DateMode
import standby.widget.PhotoStandbySource
import standby.widget.StandbyEntry
import standby.widget.StandbySource
import standby.widget.TimeStyle
import standby.widget.WidgetFactory

object StandbyPresentRepo {


    /**
     * Created on the first getDatabase call; Kotlin's lazy is synchronized by default, so the
     * supplier runs once even with concurrent callers.
     */
    private val database =
        lazy(MusicShareLogSupplier(4))

    fun getDatabase() : StandbyPresentDao = ( database.value as StandbyPresentDao )

    /**
     * Any exception from the lookup is passed to SentryLogger and treated as no data, so callers
     * get false instead of the exception.
     */
    fun hasPresentData(standbyId: String): Boolean {
        return runCatching { getDatabase().query(standbyId) != null }.getOrElse {
            SentryLogger.logException(it)
            false
        }
    }

    fun observePresent(standbyId: StandbyId): Flow<StandbyPresentData?> {
        val dao = getDatabase() as StandbyPresentDaoImpl
        // Room binds arguments from index 1; the id is converted to Long to fill the single
        // placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM StandbyPresentData where id = ?", 1)
        query.bindLong(1, standbyId.value.toLong())
        // The flow runs the query again and emits whenever the StandbyPresentData table is
        // invalidated; false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("StandbyPresentData"),
            StandbyPresentQueryCopy(dao, query)
        )
    }

    suspend fun update(standbyId: StandbyId, widgetType: String, source: Int) {
        // The constructor takes source before widgetType, the reverse of this method's parameter
        // order.
        val data = StandbyPresentData(standbyId.value, source, widgetType)
        withContext(Dispatchers.IO) {
            getDatabase().update(data)
        }
    }


    /**
     * Parsed once during object initialization; a parse failure or a null result from Gson falls
     * back to an empty list, and being a var it can be replaced later.
     */
    var widgetList: List<ExploreClassify> =
        (AppSettings.getSetting("", "key_standby_explore_widget_data") as String).let { json ->
            runCatching {
                val type = JsonParser.getListType(ExploreClassify::class.java)
                JsonParser.getGson().fromJson<List<ExploreClassify>>(json, type)
            }.getOrNull() ?: emptyList()
        }

    /**
     * Declared above the init block because Kotlin initializes properties and runs init blocks in
     * source order.
     */
    val widgetMap = HashMap<String, StandbySource>()

    init {
        // Registers every standby widget source under its widget type
        val sources = listOf<StandbySource>(
            WidgetFactory(2),
            StandbyEntry("standByRainbowCat", 1), StandbyEntry("standBySakuragi", 1),
            StandbyEntry("standByBrownCat", 1), StandbyEntry("standByDoge", 1),
            StandbyEntry("standByWavingBear", 1), StandbyEntry("standByHeart", 1),
            StandbyEntry("standby_rainbow", 1), StandbyEntry("standByKabi", 1),
            StandbyEntry("standByKeyBoardCat", 1), StandbyEntry("standByRain", 1),
            StandbyEntry("standByMountains", 1), StandbyEntry("standByWave", 1),
            StandbyEntry("standByWhiteCat", 1), StandbyEntry("standByShadowCat", 1),
            StandbyEntry("standByDog", 1), StandbyEntry("standByCapybara", 1),
            StandbyEntry("standby_building", 1), StandbyEntry("standby_cutegirl", 1),
            StandbyEntry("standByJin", 1), StandbyEntry("standByBeatels", 1),
            WidgetFactory(3), StandbyEntry("standByChristmasCat", 1),
            StandbyEntry("standByChristmasTree", 1), StandbyEntry("standByDinosaur", 1),
            StandbyEntry("standByGhost", 1), StandbyEntry("standByPenguin", 1),
            StandbyEntry("standByUmbrella", 1), StandbyEntry("standByUnicorn", 1),
            StandbyEntry("standByWitchCat", 1), StandbyEntry("standByYoda", 1),
            StandbyEntry("standByWhale", 1), StandbyEntry("standByPurpleCat", 1),
            StandbyEntry("standByBeansBattery", 1), StandbyEntry("standByBatteryEmoji", 1),
            CalendarStandby(DateMode.date), CalendarStandby(DateMode.moon),
            StandbyEntry(TimeStyle.clock, 0), StandbyEntry(TimeStyle.days, 0),
            StandbyEntry(TimeStyle.past, 0), CommemorationDayStandby(), PhotoStandbySource(),
            WidgetFactory(1), WidgetFactory(0),
        )
        // A later source with the same sourceName replaces an earlier one, so list order decides
        // which source wins a clash.
        for (source in sources) {
            widgetMap[source.sourceName] = source
        }
    }

    /**
     * The target page receives the StandbyId in its bundle under the STAND_BY_ID key.
     */
    fun launchExplore(context: Context, standbyId: StandbyId) {
        AppUtils.startPage(
            context,
            StandbyExploreActivity::class,
            bundleOf("STAND_BY_ID" to standbyId)
        )
    }
}
