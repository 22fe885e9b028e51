/*
 * Holds the state of the widget settings page and sends each widget's settings work to a handler
 * picked for that widget. The init block registers one handler per widget variant in handlers.
 * loadFromIntent then fills widgetId, widgetData and the two flags from the launching Intent and
 * has the chosen handler restore its selection. widgetHandler is looked up again from the current
 * widgetData on every access. Because of that, update and configure only work once widgetData
 * names a type and family that has a registered handler; otherwise the lookup throws.
 */
package app.setting.compose

import android.content.Context
import android.content.Intent
import app.dialog.BottomSheetPanel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.birth.action.ExploreRepository
import app.compose.MBTISettingHandler
import app.core2.MultiCallback
import app.calendar.CalendarSettingHandler
import app.digitalclock.ChristmasClockWidgetHandler
import app.digitalclock.DigitalClockWidgetHandler
import app.digitalclock.SkylineClockWidgetHandler
import app.garnonix.GarnoNixSettingHandler
import app.lucky.CalendarClockSettingHandler
import app.painting.setting.PaintingSettingHandler
import app.pager.sync.SentenceSettingHandler
import app.search.view.MoonSettingHandler
import app.standby.setting.StandbySettingHandler
import app.sysinfo.ChristmasSystemInfoSettingHandler
import app.theme.SystemInfoOSSettingHandler
import app.theme.WidgetSettingHandler
import app.trend.TrendSettingHandler
import app.ui.battery.BatterySettingHandler
import app.ui.callback.MultiActionCallback
import app.ui.englishsentence.EnglishSentenceSettingHandler
import app.util8.AppUtils
import app.widget.alive.AliveSettingHandler
import app.widget.store.WidgetViewModel
import app.word.setting.WordSettingHandler
import io.belvinor.android.box.data.ExploreItemData

internal class WidgetSettingViewModel : ViewModel() {

    /**
     * The registry that widgetHandler searches; its entryMap must be a LinkedHashMap for that
     * lookup's cast to succeed.
     */
    val handlers = MultiCallback(MultiActionCallback(this, 4))

    /**
     * Every handler receives viewModelScope, so any coroutine it starts there is cancelled when
     * this view model is cleared.
     */
    init {
        handlers.putEntry(
            MBTISettingHandler("small", viewModelScope)
        )
        handlers.putEntry(
            MBTISettingHandler("medium", viewModelScope)
        )
        handlers.putEntry(
            AliveSettingHandler("small", viewModelScope)
        )
        handlers.putEntry(
            AliveSettingHandler("medium", viewModelScope)
        )
        handlers.putEntry(
            MoonSettingHandler("small", viewModelScope)
        )
        handlers.putEntry(
            MoonSettingHandler("medium", viewModelScope)
        )
        handlers.putEntry(
            SentenceSettingHandler(viewModelScope)
        )
        handlers.putEntry(
            CalendarSettingHandler("small", viewModelScope)
        )
        handlers.putEntry(
            CalendarSettingHandler("medium", viewModelScope)
        )
        handlers.putEntry(
            EnglishSentenceSettingHandler(viewModelScope)
        )

        handlers.putEntry(WordSettingHandler("small", viewModelScope))
        handlers.putEntry(WordSettingHandler("medium", viewModelScope))

        // Each standby style is registered separately under its own style string, not under a
        // size. A style missing from this list leaves widgetHandler with nothing to find for it.
        handlers.putEntry(
            StandbySettingHandler("standByRainbowCat", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standBySakuragi", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standByBrownCat", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standByDoge", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standByWavingBear", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standByHeart", viewModelScope)
        )
        handlers.putEntry(
            StandbySettingHandler("standby_rainbow", viewModelScope)
        )
        handlers.putEntry(StandbySettingHandler("standByKabi", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByKeyBoardCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByRain", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByMountains", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByWave", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByWhiteCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByShadowCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByDog", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByCapybara", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standby_building", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standby_cutegirl", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByJin", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByBeatels", viewModelScope))

        handlers.putEntry(GarnoNixSettingHandler(viewModelScope))
        handlers.putEntry(BatterySettingHandler(viewModelScope))

        handlers.putEntry(SystemInfoOSSettingHandler(viewModelScope))

        handlers.putEntry(StandbySettingHandler("standByChristmasCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByChristmasTree", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByDinosaur", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByGhost", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByPenguin", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByUmbrella", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByUnicorn", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByWitchCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByYoda", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByWhale", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByPurpleCat", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByBeansBattery", viewModelScope))
        handlers.putEntry(StandbySettingHandler("standByBatteryEmoji", viewModelScope))

        handlers.putEntry(DigitalClockWidgetHandler("medium", viewModelScope))
        handlers.putEntry(DigitalClockWidgetHandler("small", viewModelScope))

        handlers.putEntry(SkylineClockWidgetHandler("medium", viewModelScope))
        handlers.putEntry(SkylineClockWidgetHandler("small", viewModelScope))

        handlers.putEntry(ChristmasClockWidgetHandler("small", viewModelScope))
        handlers.putEntry(ChristmasClockWidgetHandler("medium", viewModelScope))

        handlers.putEntry(ChristmasSystemInfoSettingHandler("small", viewModelScope))
        handlers.putEntry(ChristmasSystemInfoSettingHandler("medium", viewModelScope))

        // Painting is the only handler here that is also registered for "large".
        handlers.putEntry(PaintingSettingHandler("small", viewModelScope))
        handlers.putEntry(PaintingSettingHandler("medium", viewModelScope))
        handlers.putEntry(PaintingSettingHandler("large", viewModelScope))

        handlers.putEntry(TrendSettingHandler(viewModelScope))

        handlers.putEntry(CalendarClockSettingHandler("small", viewModelScope))
        handlers.putEntry(CalendarClockSettingHandler("medium", viewModelScope))
    }

    /**
     * -1 means the page was opened without an existing widget id; hasWidgetId is derived from this
     * at load time.
     */
    val widgetId = mutableIntStateOf(-1)

    /**
     * Starts as an empty ExploreItemData; loadFromIntent replaces it before any handler is looked
     * up.
     */
    val widgetData = mutableStateOf<ExploreItemData<*>>(ExploreItemData<android.os.Parcelable>())

    val hasWidgetId = mutableStateOf(false)

    val canAddWidget = mutableStateOf(false)

    /**
     * Reads widgetData on each access, so it always reflects the latest loaded item.
     */
    val itemData: ExploreItemData<*>
        get() = widgetData.value

    /** itemData under the name the compiled page content (ActivityContentLambda) reads it. */
    val exploreItem: ExploreItemData<*>
        get() = itemData

    /** hasWidgetId as ActivityContentLambda reads it: WidgetSetting's isAdded. */
    @JvmField
    val isEnabledState = hasWidgetId

    /** canAddWidget (the handler's needsVip) as ActivityContentLambda reads it: WidgetSetting's isVipWidget. */
    @JvmField
    val isCheckedState = canAddWidget

    /**
     * The order matters: widgetData must be set before needsVip and restoreSelection run, since
     * both go through widgetHandler, which is keyed off widgetData.
     */
    fun loadFromIntent(
        intent: Intent,
        appearanceViewModel: WidgetViewModel,
    ) {
        // A missing extra becomes "", which then goes into both the repository search and the
        // fallback item.
        val family = intent.getStringExtra("widget_family") ?: ""
        val type = intent.getStringExtra("widget_type") ?: ""
        widgetId.intValue = intent.getIntExtra("id", -1)
        // The item is taken from the Intent first, then from a repository match on type and
        // family, and failing both a new "widget" item is built from them. For example, with no
        // widget_data and no repository match, widget_type "a" and widget_family "small" yield an
        // item with those two values.
        widgetData.value = intent.getParcelableExtra("widget_data")
            ?: ExploreRepository
                .getInstance()
                .findItem(type, family, "")
                ?: ExploreItemData<android.os.Parcelable>(type = "widget", widgetType = type, widgetFamily = family)
        // An Intent without "id" gives -1, so this is false; an Intent with id 12 gives true.
        hasWidgetId.value = widgetId.intValue != -1
        // The appearance view model receives the same id and item, including -1 when no id was
        // passed.
        appearanceViewModel.updateWidget(widgetId.intValue, widgetData.value)
        canAddWidget.value = widgetHandler.needsVip(widgetData.value)
        // The handler is given the widget id so it can reload the saved selection for an existing
        // widget; with -1 it receives no real id.
        widgetHandler.restoreSelection(widgetId.intValue, widgetData.value)
    }

    val widgetHandler: WidgetSettingHandler
        get() {
            // The key comes only from widgetType and widgetFamily, so two variants with the same
            // pair would be found as one handler.
            val key = app.widget5.buildKey(
                widgetType = widgetData.value.widgetType,
                widgetFamily = widgetData.value.widgetFamily
            )
            // `as WidgetSettingHandler?` lets a missing key through as null, which error then
            // turns into an IllegalStateException naming the type and family. An entry of another
            // type throws a ClassCastException instead.
            return (handlers.entryMap as LinkedHashMap<*, *>)[key] as WidgetSettingHandler?
                ?: error(
                    "WidgetSettingHandler(${widgetData.value.widgetType},${widgetData.value.widgetFamily}) is not implemented"
                )
        }

    /**
     * Passes the current widgetId to the handler's update and casts its result to Int;
     * WidgetSettingFamilyUpdater forwards that Int to updateWidgetRecord.
     */
    suspend fun update() : Int = with(widgetHandler) { update(widgetId.intValue) as Int }

    /**
     * The page's configure action (WidgetSettingActivity.configureAction): as on the share-music
     * page, the current widget's settings open in a bottom sheet. The widget id is not needed,
     * since the handler already holds the selection restored for the page's widget.
     */
    fun configure(context: Context, widgetId: Int) {
        // Each call builds and shows a new sheet; the widgetId parameter is never read.
        BottomSheetPanel.create(context) {
            // The handler is looked up inside the content block, so the sheet shows the settings
            // of whichever widget widgetData currently names.
            setContent { widgetHandler.setting() }
        }.show()
    }

}
