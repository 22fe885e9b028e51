/*
 * Drives the settings screen for a medium-size system-info widget that shows a chosen OS label in
 * a dark or light pattern. Two state flows hold the current choice: one for the OS name and one
 * for the theme. The preview and settings composables read them as Compose state and write them
 * back from pager swipes and style picks. restoreSelection seeds both flows for an existing widget
 * id, and addWidget or update then persist whatever the flows hold, so restoreSelection has to run
 * before update for an edit to keep fields the user did not touch.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.LogMessageTask
import app.bootstrap.AppContextHolder
import app.data.repository.WidgetRepository
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.SystemInfoOSWidgetDaoImpl
import app.navigation.CommonUtils
import app.ui.components.IntBooleanHolder
import app.ui.components.SolidVariant
import app.ui.components.HorizontalPagerPreview
import app.widget.data.WidgetAppearance
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetStyleSelector
import app.util7.AppHelper
import app.widget.data.WidgetDraft
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.store.WidgetViewModel
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SystemInfoOSSettingHandler(
    scope: CoroutineScope
) : WidgetSettingHandler(
    widgetType = "systemInfoOS",
    widgetFamily = "medium",
    scope = scope
) {
    /**
     * The DAO is cast to its implementation type, so any other implementation from the repository
     * would throw ClassCastException when the handler is constructed.
     */
    private val widgetDao = WidgetRepository.getInstance().db.systemInfoOSWidgetDao() as SystemInfoOSWidgetDaoImpl

    /**
     * The value has to be an exact entry of osNames for the style selector to highlight anything,
     * because indexOf returns -1 for an unknown label.
     */
    val osNameState = MutableStateFlow("Xiaomi HyperOS (ZH)")

    private val osNameFlow = osNameState.asStateFlow()

    /**
     * Holds either "DARK" or "LIGHT", as written by the preview pager; getTitle returns this raw
     * value.
     */
    val themeState = MutableStateFlow("DARK")

    private val themeFlow = themeState.asStateFlow()

    /**
     * Order must match the drawable list in setting() one for one, because the selector's index is
     * mapped back to a label through this list.
     */
    val osNames = listOf(
        "Xiaomi HyperOS (ZH)",
        "Xiaomi HyperOS",
        "MIUI",
        "HarmonyOS",
        "OriginOS",
        "OneUI",
        "PixelOS",
        "RealmeOS",
        "ColorOS",
        "EMUI",
        "MagicOS",
        "FLYME",
        "Android",
    )

    @Composable
    override fun preview() {
        val viewModel = viewModel<WidgetViewModel>()
        val widgetDataState = viewModel.combinedState.collectAsState()
        val osName = osNameFlow.collectAsState()
        val theme = themeFlow.collectAsState()
        // Rebuilds the pages only when the OS name changes. Page 0 is always dark and page 1
        // light, which the initial page choice and the swipe callback below both rely on.
        val tempData = remember(osName.value) {
            listOf(
                SystemInfoOSWidgetDbData(selectedOS = osName.value, pattern = "DARK"),
                SystemInfoOSWidgetDbData(selectedOS = osName.value, pattern = "LIGHT"),
            )
        }
        // Any theme other than "LIGHT" opens on page 0. A stored "LIGHT" pattern starts on the
        // second page, and swiping back to page 0 writes "DARK".
        HorizontalPagerPreview(
            widgetType = widgetType,
            widgetFamily = widgetFamily,
            widgetAppearance = widgetDataState.value as WidgetAppearance,
            data = tempData,
            initialPage = if (theme.value == "LIGHT") 1 else 0,
            onThemeChanged = {
                themeState.value = if (it == 0) {
                    "DARK"
                } else {
                    "LIGHT"
                }
            }
        )
    }

    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
        // Runs on every restore, even when the id has no stored row, so the flag is set and both
        // update broadcasts are sent each time.
        AppSettings.put("key_system_widget_new_update_tips_is_shown_with_oswidget", true)
        AppHelper.sendBroadcastAction(AppContextHolder.context, "miui.appwidget.action.APPWIDGET_UPDATE")
        AppHelper.sendBroadcastAction(AppContextHolder.context, "io.belvinor.android.box.widget.UPDATE")
        // The explore entry only gives a first guess at the theme, and a missing entry or pattern
        // gives "DARK". A stored row found below overrides it.
        themeState.update { (widgetData.entry as ExploreItemDefaultEntry?)?.pattern ?: "DARK" }
        app.prefs2.AppUtils.log(null, LogMessageTask(id, 9) as () -> Any?)
        // With no stored row the theme keeps the entry value and the OS name comes from the device
        // ROM. If that name is not in osNames, no style is highlighted.
        val saved = widgetDao.findById(id)
        if (saved != null) {
            themeState.update { saved.pattern }
            osNameState.update { saved.selectedOS }
        } else {
            // No stored widget: fall back to the ROM of this device
            osNameState.update { AppUtils.getRomDisplayName() }
        }
    }

    @Composable
    override fun setting() {
        val viewModel = viewModel<WidgetViewModel>()
        // Each literal such as 0xFFF4EDDB exceeds Int range and is a Long in Kotlin, so toInt
        // keeps the 32 ARGB bits as a negative Int color.
        WidgetBackgroundSelector(
            viewModel = viewModel,
            list = listOf(
                SolidVariant(0xFFF4EDDB.toInt()),
                SolidVariant(0xFFEAD8D6.toInt()),
                SolidVariant(0xFFDDDDDD.toInt()),
                SolidVariant(0xFFCDD8DE.toInt()),
                SolidVariant(0xFFD3DAC8.toInt()),
                SolidVariant(0xFFC8B2A3.toInt()),
                SolidVariant(0xFFD1AF81.toInt()),
                SolidVariant(0xFFB78D77.toInt()),
                SolidVariant(0xFF949494.toInt()),
                SolidVariant(0xFF919B7F.toInt()),
                SolidVariant(0xFF7E9985.toInt()),
                SolidVariant(0xFF7B9093.toInt()),
                SolidVariant(0xFF666563.toInt()),
                SolidVariant(0xFF50616A.toInt()),
                SolidVariant(0xFF616A50.toInt()),
                SolidVariant(0xFF6A5052.toInt()),
            )
        )
        val osName = osNameFlow.collectAsState()
        // Every holder passes false, and the highlight comes only from the selected index computed
        // from the current OS name.
        WidgetStyleSelector(
            list = listOf(
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_zh_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_miui_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_harmony_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_originos_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_oneui_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_pixel_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_realmeos_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_coloros_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_emui_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_magicos_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_flyme_preview, false),
                IntBooleanHolder(R.drawable.ill_sys_info_os_widget_android_preview, false),
            ),
            selected = osNames.indexOf(osName.value),
        ) {
            // Stores the label rather than the index, so the remembered preview pages rebuild from
            // the new name.
            osNameState.value = osNames[it]
        }
    }

    /**
     * Inserts the OS-specific row first, then reuses its row id as the id of the shared local
     * widget record, so both tables refer to one widget. The row id goes through toInt, so ids
     * beyond Int range would wrap.
     */
    override suspend fun addWidget(): Any? {
        val insert = SystemInfoOSWidgetDbData(
            type = widgetType,
            family = widgetFamily,
            pattern = themeState.value,
            selectedOS = osNameState.value,
        )
        val rowId = widgetDao.insert(insert)
        val localWidgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        val localWidget = WidgetDraft()
        val id = rowId.toInt()
        localWidget.id = id
        localWidget.type = widgetType
        localWidget.family = widgetFamily
        localWidget.pattern = themeState.value
        return CommonUtils.insertAndBoxInt(localWidgetDao, localWidget, id)
    }

    override fun getTitle(): String {
        return themeState.value
    }

    /**
     * Copies the stored row, swaps in the current theme and OS name, and saves it. When no row
     * exists nothing is written and id is still returned.
     */
    override suspend fun update(id: Int): Any? {
        return widgetDao.findById(id)?.let {
            val update = SystemInfoOSWidgetDbData(
                it.id,
                it.family,
                it.type,
                it.pattern,
                it.selectedOS
            )
            update.pattern = themeState.value
            update.selectedOS = osNameState.value
            widgetDao.update(update)
            id
        } ?: id
    }
}
