/*
 * Renders a folder-style app widget. Content comes from the render data's setting, or from a
 * fallback built from the widget id, and is passed to renderFolder. renderFolder inflates the
 * layout a subclass picks in resolveLayouts, has FolderWidgetUpdater fill its slot ids, and
 * attaches the result under the root container. Per-widget data is read from the folder widget
 * DAO.
 */
package io.belvinor.android.box.widget.folder

import android.content.Context
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import app.garnonix.FolderWidgetUpdater
import app.data.repository.WidgetRepository
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass
import app.widget.data.FolderWidgetData
import app.widget5.BaseWidget
import app.widget6.ColorDrawOp
import app.widget6.WidgetRenderData
import com.bradalor.birth.R

abstract class BaseFolderWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>
) : BaseWidget<FolderWidgetData?>(
    context,
    provider,
    R.layout.app_widget_folder,
    "folder"
) {
    override val cachedData: FolderWidgetData? = null

    override val defaultBackgroundBitmapFactory = ColorDrawOp(
        ContextCompat.getColor(
            context,
            R.color.folder_widget_bg_color_default
        )
    )

    override val isSupportWidgetAppearance: Boolean = true

    override fun widgetType(): String {
        return "folder"
    }

    override suspend fun onRenderDefault(views: RemoteViews, defaultId: Int) {
    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: FolderWidgetData?,
        countLevel: Int
    ) {
    }

    override suspend fun onRequest(id: Int?) {
    }

    /**
     * When the setting is null, a FolderWidgetData with the widget id, 3, 3 and an empty shortcut
     * list is rendered instead, so an unconfigured widget still gets a folder layout.
     */
    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        (renderData.setting as FolderWidgetData?
            ?: FolderWidgetData(renderData.widgetId, 3, 3, emptyList<FolderWidgetShortcutData>()))
            .let {
                renderFolder(views, it)
            }
    }

    override suspend fun queryWidgetData(widgetId: Int): FolderWidgetData? {
        return WidgetRepository.getInstance().db.folderWidgetDao().query(widgetId) as FolderWidgetData?
    }

    /** Returns the folder layout id and the view ids of its item slots. */
    protected abstract fun resolveLayouts(data: FolderWidgetData): Pair<Int, IntArray>

    /**
     * Each call builds a new child RemoteViews and adds it to layRoot of the given root, so the
     * root receives one child per call.
     */
    suspend fun renderFolder(root: RemoteViews, data: FolderWidgetData) {
        val (layoutId, ids) = resolveLayouts(data)
        val views = RemoteViews(context.packageName, layoutId)
        FolderWidgetUpdater(data, ids, this, views, context.packageManager).update()
        root.addView(R.id.layRoot, views)
    }

    /**
     * With null data the preview is only the bare base widget layout; otherwise the folder is
     * rendered into it.
     */
    suspend fun renderPreview(data: FolderWidgetData?) =
        RemoteViews(context.packageName, widgetLayoutId).also { views ->
            data?.let { renderFolder(views, data) }
        }
}
