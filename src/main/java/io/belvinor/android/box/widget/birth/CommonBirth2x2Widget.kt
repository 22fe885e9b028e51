/*
 * Draws the 2x2 birthday widget as a single bitmap and makes a tap on it open AgreementActivity. A
 * settings row with a style index and a theme index is read from the birth widget DAO.
 * onRenderContent combines that row with any chosen foreground appearance to pick text colors,
 * hands them to BirthWidgetBitmaps and wires the click. pattern and usedVipFeatures read the same
 * kind of row to name the layout and to list the VIP features in use.
 */
package io.belvinor.android.box.widget.birth

import android.content.Context
import android.widget.RemoteViews
import app.birth.ui.BirthWidgetBitmaps
import app.birth.util.getContextColor
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper.Companion.withAlpha
import app.util2.AppUtils
import app.vip.VipFeatures
import app.widget.background.WidgetBackgroundDrawer
import app.widget.dao.BirthWidgetDaoImpl
import app.widget.data.BirthWidgetDbData
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class CommonBirth2x2Widget(context: Context) : BaseWidget<BirthWidgetDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_birth,
    "birth"
) {

    override val cachedData: BirthWidgetDbData? = null

    private val birthRender = BirthWidgetBitmaps

    override val isSupportWidgetAppearance: Boolean = true

    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetBackgroundDrawer(context, 0)

    override suspend fun queryWidgetData(widgetId: Int): BirthWidgetDbData? =
        (WidgetRepository.getInstance().db.birthWidgetDao() as BirthWidgetDaoImpl).getById(widgetId)

    override suspend fun onRequest(widgetId: Int?) {

    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
    }

    override suspend fun onRenderData(views: RemoteViews, data: BirthWidgetDbData, widgetId: Int) {
    }

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        // A missing setting falls back to a default-constructed row, so rendering goes ahead with
        // that row's style and theme.
        val widgetSetting = (data.setting as BirthWidgetDbData?) ?: BirthWidgetDbData()
        val mTheme = widgetSetting.selectedTheme
        // When a Solid or Common foreground is chosen, its color is used for the text, and the
        // same color at 30% alpha is used for the subtitle.
        val vipAppearance = data.appearance?.foreground
        // Text and subtitle colors: taken from the chosen foreground, otherwise from style and theme
        val (textColor, subTitleTextColor) = when (vipAppearance) {
            is WidgetForegroundAppearance.Default -> {
                // Style 2 forces white text on the Default foreground whatever the theme is.
                if (widgetSetting.selectedStyle == 2) {
                    context.getContextColor(R.color.white) to context.getContextColor(R.color.white_30)
                } else {
                    when (mTheme) {
                        // Theme 0 gets the dark pair, and every other theme gets white with a 30%
                        // white subtitle.
                        0 -> context.getContextColor(R.color.color_313131) to context.getContextColor(R.color.color_3C3C43)
                        else -> context.getContextColor(R.color.white) to context.getContextColor(R.color.white_30)
                    }
                }
            }

            is WidgetForegroundAppearance.Solid -> vipAppearance.color to withAlpha(0.3.toFloat(), vipAppearance.color)
            is WidgetForegroundAppearance.Common -> vipAppearance.color to withAlpha(0.3.toFloat(), vipAppearance.color)
            else -> {
                // With no foreground, or one of another type, only the theme is checked, so style
                // 2 is not forced to white here. For example, style 2 with theme 0 gives white
                // text under Default but color_313131 here.
                when (mTheme) {
                    0 -> context.getContextColor(R.color.color_313131) to context.getContextColor(R.color.color_3C3C43)
                    else -> context.getContextColor(R.color.white) to context.getContextColor(R.color.white_30)
                }
            }
        }
        // The last argument tells the renderer whether the widget id is -1.
        views.setImageViewBitmap(
            R.id.ivDetail, birthRender.createWidgetBitmap(
                context,
                widgetSetting.selectedStyle,
                widgetSetting.selectedTheme,
                textColor,
                subTitleTextColor,
                data.widgetId == -1
            )
        )
        // The target activity receives home_main_tab_type set to the birth value.
        val extra = bundleOf(
            "home_main_tab_type" to "home_main_tab_type_birth"
        )
        // The widget id serves as both the request code and the appWidgetId. widgetDataId is null
        // when there is no setting row.
        views.setClickAction(
            R.id.ivDetail,
            AgreementActivity::class.java,
            data.widgetId,
            appWidgetId = data.widgetId,
            widgetDataId = data.setting?.id,
            extras = extra
        )
    }

    /**
     * Reads the row synchronously. When no row exists, the style and theme both default to 0, and
     * the family is always "small".
     */
    override fun pattern(widgetId: Int): String {
        val widgetData =
            (WidgetRepository.getInstance().db.birthWidgetDao() as BirthWidgetDaoImpl).getById(widgetId)

        val idx = widgetData?.selectedStyle ?: 0
        return AppUtils.getBirthWidgetLayoutName(idx, widgetData?.selectedTheme ?: 0, widgetFamily())
    }

    override fun widgetType(): String = "birth"

    override fun widgetFamily(): String = "small"

    /**
     * Returns an empty list when widgetId is null or when any lookup along the chain gives null. A
     * row that is found without a style counts as style 0.
     */
    override fun usedVipFeatures(widgetId: Int?): List<String> = widgetId?.let { id ->
        getDesktopDbData(id)?.sizeLevel?.let { idx ->
            (WidgetRepository.getInstance().db.birthWidgetDao() as BirthWidgetDaoImpl).getById(idx)?.selectedStyle ?: 0
        }?.let { styleIdx ->
            BirthWidgetBitmaps.widgetTypes.run {
                VipFeatures.getWidgetItems(styleIdx, widgetFamily())
            }
        }
    }.orEmpty()
}
