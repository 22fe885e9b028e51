/*
 * Renders a 4x2 home-screen widget that shows operating-system info from rows stored by the
 * systemInfoOS DAO. The stored-data, default and content render paths each obtain a
 * SystemInfoOSWidgetDbData and pass it to render. render replaces the child of R.id.root with a
 * light or dark layout chosen by the row's pattern. It then either shows a one-off tips image or
 * hands the layout to SystemInfoViewUpdater and sets the matching OS logo. Rows are looked up by
 * widget id in pattern and queryWidgetData, but by the desktop mapping's sizeLevel in
 * onRenderDefault and requestCachedData.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.flags.FeatureFlags
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.obrenia.ObreNiaActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.io.UnsupportedEncodingException
import app.prefs2.AppUtils as LogUtil
import app.widget4.AppSettings
import app.data.repository.WidgetRepository
import app.widget.sysinfo.SystemInfoViewUpdater
import androidx.core.os.bundleOf
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToPx
import app.widget.background.WidgetBackgroundDrawer
import app.widget5.BaseWidget
import app.widget.dao.SystemInfoOSWidgetDaoImpl
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData

/**
 * Registers with the shared 4x2 provider, the small system-info base layout and the type key
 * "systemInfoOS", which widgetType also returns.
 */
class OSSystemInfo4x2Widget(context: Context) : BaseWidget<SystemInfoOSWidgetDbData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.small_system_info_widget,
        "systemInfoOS",
) {

    /**
     * The OS names are matched exactly, case included, against selectedOS in getOSImage. The
     * pattern values are compared with the stored pattern, and any pattern other than LIGHT gets
     * the dark layout.
     */
    companion object {
        const val OS_HARMONYOS = "HarmonyOS"
        const val OS_EMUI = "EMUI"
        const val OS_MIUI = "MIUI"
        const val OS_XIAOMI_HYPEROS = "Xiaomi HyperOS"
        const val OS_XIAOMI_HYPEROS_ZH = "Xiaomi HyperOS (ZH)"
        const val OS_MAGIC = "MagicOS"
        const val OS_REALME = "RealmeOS"
        const val OS_FLYME = "FLYME"
        const val OS_COLOROS = "ColorOS"
        const val OS_ORIGINOS = "OriginOS"
        const val OS_ONEUI = "OneUI"
        const val OS_PIXEL = "PixelOS"
        const val OS_ANDROID = "Android"
        const val PATTERN_LIGHT = "LIGHT"
        const val PATTERN_DARK = "DARK"
    }

    /**
     * Lazy, so the updater is built only when a render first reaches the non-tips branch, and then
     * reused by later renders of this instance.
     */
    private val systemInfoRender: SystemInfoViewUpdater by lazy {
        SystemInfoViewUpdater(
                context,
                false,
                true
        )
    }
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetBackgroundDrawer(context, 8)

    /**
     * Always null here; requestCachedData reads the DAO on each call instead of holding a copy.
     */
    override val cachedData: SystemInfoOSWidgetDbData? = null

    /**
     * Reads the stored pattern for this widget id, or an empty string when no row exists.
     */
    override fun pattern(widgetId: Int): String {
        val dao = WidgetRepository.getInstance().db.systemInfoOSWidgetDao() as SystemInfoOSWidgetDaoImpl
        return dao.findById(widgetId)?.pattern ?: ""
    }

    override suspend fun queryWidgetData(widgetId: Int): SystemInfoOSWidgetDbData? {
        val dao = WidgetRepository.getInstance().db.systemInfoOSWidgetDao() as SystemInfoOSWidgetDaoImpl
        return dao.findById(widgetId)
    }

    override suspend fun onRenderData(views: RemoteViews, widgetData: SystemInfoOSWidgetDbData, widgetId: Int) {
        render(views, widgetData, widgetId)
    }


    /**
     * Renders nothing when the widget has no desktop mapping or no stored row. The row id comes
     * from mapping.sizeLevel, not from widgetId.
     */
    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        val mapping = getDesktopDbData(widgetId) ?: return
        val dao = WidgetRepository.getInstance().db.systemInfoOSWidgetDao() as SystemInfoOSWidgetDaoImpl
        val widgetData = dao.findById(mapping.sizeLevel) ?: return
        render(views, widgetData, widgetId)
    }

    suspend fun render(views: RemoteViews,
                       widgetData: SystemInfoOSWidgetDbData,
                       widgetId: Int
    ) {
        LogUtil.debugLog(null) { "OSSystemInfo4x2Widget RENDER $widgetData" }
        // Extras for the AgreementActivity click set in the non-tips branch; the tips click passes
        // none.
        val launchParams = bundleOf(
                "home_main_tab_type" to "home_main_tab_type_system_info",
                "system_info_index" to 0
        )
        // Removing all views first means a repeated render swaps the layout instead of stacking a
        // second copy under R.id.root. Any pattern but LIGHT, including an empty one, falls to the
        // dark layout.
        val systemInfoViews = if (widgetData.pattern == PATTERN_LIGHT) {
            views.removeAllViews(R.id.root)
            RemoteViews(context.packageName, R.layout.large_system_info_widget_os_light).apply {
                views.addView(R.id.root, this)
            }
        } else {
            views.removeAllViews(R.id.root)
            RemoteViews(context.packageName, R.layout.large_system_info_widget_os_dark).apply {
                views.addView(R.id.root, this)
            }
        }
        // The tips image replaces the system info until the tips have been shown
        if (!AppSettings.get<Boolean>(false, "key_system_widget_widget_new_update_tips_is_shown_2023") && !FeatureFlags.isEpsilonEnabled()
                && widgetData.id != 0) {
            // The tips are shown only while the setting is still false, the Epsilon flag is off
            // and the row id is nonzero. Otherwise the normal system info is drawn.
            val radius = context.dimenPx(R.dimen.app_widget_radius)
            // The 329 by 155 dp target is converted to pixels for this display, and the drawable
            // is fitted centred and rounded with the widget corner radius.
            val bitmap = loadRoundedBitmap(R.drawable.ill_annual_summary_system_info_widget_tips, Size(dipIntToPx(context, 329), dipIntToPx(context, 155)), radius, fitCenter = true)
            systemInfoViews.setImageViewBitmap(R.id.ivImage, bitmap)
            systemInfoViews.setViewVisibility(R.id.ivImage, View.VISIBLE)
            // The tips image opens ObreNiaActivity with no launch params. launchParams above
            // are used only by the system info click.
            systemInfoViews.setClickAction(
                    id = R.id.ivImage, targetActivity = ObreNiaActivity::class.java,
                    requestCode = widgetId, extras = null, fromSettingPage = false, appWidgetId = widgetId,
                    flags = 0, widgetDataId = null
            )
        } else {
            // Hiding the image keeps a tips bitmap from an earlier render from covering the system
            // info.
            systemInfoViews.setViewVisibility(R.id.ivImage, View.GONE)
            // The supplier receives the views during the update, attaches the AgreementActivity
            // click to the background with this row's id and launchParams, and returns them. The
            // dark variant is used only when the pattern is exactly DARK.
            systemInfoRender.updateViews(
                    views = systemInfoViews,
                    style = null,
                    size = getWidgetSize(widgetId),
                    skipScale = false,
                    supplier = {
                        it.setClickAction(
                                id = android.R.id.background,
                                targetActivity = AgreementActivity::class.java,
                                requestCode = widgetId,
                                flags = 0,
                                appWidgetId = widgetId,
                                widgetDataId = widgetData.id,
                                extras = launchParams,
                                fromSettingPage = false
                        )
                        it
                    },
                    isUsingLightVariant = true,
                    isUsingDarkVariant = widgetData.pattern == PATTERN_DARK
            )
            // Set after updateViews so the logo reflects the current selectedOS; a DARK pattern
            // selects the dark drawable.
            systemInfoViews.setImageViewResource(R.id.ivOS, getOSImage(widgetData.selectedOS, widgetData.pattern == PATTERN_DARK))
        }
    }

    /**
     * Maps an OS name to its logo drawable, with isWhite choosing the dark artwork. For example,
     * "Xiaomi HyperOS (ZH)" with isWhite true gives the hyperos_zh dark drawable. Any name not
     * listed, including an empty one, gets the Android logo.
     */
    private fun getOSImage(osName: String, isWhite: Boolean): Int {
        return when (osName) {
            OS_MIUI -> if (isWhite) R.drawable.ill_sys_info_os_widget_miui_dark else R.drawable.ill_sys_info_os_widget_miui_light
            OS_XIAOMI_HYPEROS -> if (isWhite) R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_dark else R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_light
            OS_XIAOMI_HYPEROS_ZH -> if (isWhite) R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_zh_dark else R.drawable.ill_sys_info_os_widget_xiaomi_hyperos_zh_light

            OS_HARMONYOS -> if (isWhite) R.drawable.ill_sys_info_os_widget_harmony_dark else R.drawable.ill_sys_info_os_widget_harmonyos_light
            OS_MAGIC -> if (isWhite) R.drawable.ill_sys_info_os_widget_magicos_dark else R.drawable.ill_sys_info_os_widget_magicos_light

            OS_EMUI -> if (isWhite) R.drawable.ill_sys_info_os_widget_emui_dark else R.drawable.ill_sys_info_os_widget_emui_light

            OS_REALME -> if (isWhite) R.drawable.ill_sys_info_os_widget_realmeos_dark else R.drawable.ill_sys_info_os_widget_realmeos_light

            OS_FLYME -> if (isWhite) R.drawable.ill_sys_info_os_widget_flyme_dark else R.drawable.ill_sys_info_os_widget_flyme_light

            OS_COLOROS -> if (isWhite) R.drawable.ill_sys_info_os_widget_coloros_dark else R.drawable.ill_sys_info_os_widget_coloros_light

            OS_ORIGINOS -> if (isWhite) R.drawable.ill_sys_info_os_widget_originos_dark else R.drawable.ill_sys_info_os_widget_originos_light

            OS_ONEUI -> if (isWhite) R.drawable.ill_sys_info_os_widget_oneui_dark else R.drawable.ill_sys_info_os_widget_oneui_light

            OS_ANDROID -> if (isWhite) R.drawable.ill_sys_info_os_widget_android_dark else R.drawable.ill_sys_info_os_widget_android_light
            OS_PIXEL -> if (isWhite) R.drawable.ill_sys_info_os_widget_pixel_dark else R.drawable.ill_sys_info_os_widget_pixelos_light
            else -> if (isWhite) R.drawable.ill_sys_info_os_widget_android_dark else R.drawable.ill_sys_info_os_widget_android_light
        }
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    @Throws(UnsupportedEncodingException::class)
    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        super.onRenderContent(views, renderData)
        // Runs the base content render first, then uses the setting from renderData, or a freshly
        // constructed row when it is null. A non-null setting of another type makes the cast throw
        // ClassCastException.
        val widgetData = renderData.setting as SystemInfoOSWidgetDbData? ?: SystemInfoOSWidgetDbData()
        render(views, widgetData, renderData.widgetId)
    }

    /**
     * Uses the same mapping.sizeLevel lookup as onRenderDefault and returns null when either the
     * mapping or the row is missing.
     */
    override fun requestCachedData(widgetId: Int): SystemInfoOSWidgetDbData? {
        val mapping = getDesktopDbData(widgetId) ?: return null
        val dao = WidgetRepository.getInstance().db.systemInfoOSWidgetDao() as SystemInfoOSWidgetDaoImpl
        return dao.findById(mapping.sizeLevel)
    }

    /**
     * Must stay equal to the type key passed to BaseWidget in the constructor.
     */
    override fun widgetType(): String = "systemInfoOS"

    /**
     * Reports the fixed "medium" family for this 4x2 size.
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    override suspend fun onRequest(request: Int?) {
    }
}
