/*
 * Renders a 4x4 circular folder widget from its stored settings. The layout variant is picked by
 * style and the animatable flag. Each shortcut's app icon is loaded concurrently into the matching
 * slot, then the filled content goes to GarnoNixWidgetUpdater. A center image is drawn for style 1
 * before the content is attached under layRoot with a tap action to the settings screen. pattern
 * reads only the style with a hand-written Room cursor query, while queryWidgetData goes through
 * the DAO. renderPreview reuses the same rendering on a fresh base layout.
 */
package io.belvinor.android.box.widget.folder

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget5.BaseWidget
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.widget.dao.GarnoNixWidgetDaoImpl
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common4x4WidgetProvider
import io.sentry.Sentry
import app.widget4.JsonUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.widget.data.GarnoNixWidgetData
import app.widget6.ColorDrawOp
import app.widget6.WidgetRenderData
import app.bundle.BaseHelper
import app.garnonix.GarnoNixWidgetUpdater

/**
 * 圆圈文件夹 (4x4组件)
 */
class GarnoNix4x4Widget(context: Context) : BaseWidget<GarnoNixWidgetData>(
    context,
    Common4x4WidgetProvider::class,
    R.layout.app_widget_folder,
    "circle-folder",
) {

    override val isSupportWidgetAppearance: Boolean = true

    /**
     * The default background is a solid color taken from the circle_folder_default_bg color
     * resource.
     */
    override val defaultBackgroundBitmapFactory: ColorDrawOp = ColorDrawOp(
        ContextCompat.getColor(
            context,
            R.color.circle_folder_default_bg,
        ),
    )

    override var cachedData: GarnoNixWidgetData? = null
        private set

    /**
     * Reports the size family as "large" for the 4x4 size.
     */
    override fun widgetFamily(): String = "large"

    /**
     * Returns the same type string that is passed to the base constructor.
     */
    override fun widgetType(): String = "circle-folder"

    // Reads the widget's style synchronously from the database
    override fun pattern(widgetId: Int): String {
        // Casting the DAO to GarnoNixWidgetDaoImpl exposes its database; any other DAO
        // implementation throws ClassCastException here.
        val database: RoomDatabase =
            (WidgetRepository.getInstance().db.garnoNixWidgetDao() as GarnoNixWidgetDaoImpl).db
        // The child span exists only while a Sentry span is active, which is why finish is called
        // through a null check.
        val span = Sentry.getSpan()
            ?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GarnoNixWidgetDao")
        // The argument count of 1 matches the single placeholder, and the pooled query must be
        // released afterwards.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM GarnoNixWidgetData where id = ?", 1)
        query.bindLong(1, widgetId.toLong())
        // Room rejects this blocking read when it runs inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        val data: GarnoNixWidgetData? = try {
            // All six column indexes are resolved before moving the cursor. A missing column
            // therefore throws even when no row matches, and the finally block still cleans up.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val styleIndex = getColumnIndexOrThrow(cursor, "style")
            val shortcutsIndex = getColumnIndexOrThrow(cursor, "shortcuts")
            val animatableIndex = getColumnIndexOrThrow(cursor, "animatable")
            val centerImagePathIndex = getColumnIndexOrThrow(cursor, "centerImagePath")
            val folderNameIndex = getColumnIndexOrThrow(cursor, "folderName")
            // Only the first matching row is read; with no row, data becomes null.
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(idIndex)
                val style = cursor.getInt(styleIndex)
                // The shortcuts column holds JSON that is decoded into a list of
                // FolderWidgetShortcutData.
                val shortcuts = JsonUtils.fromJsonList(
                    FolderWidgetShortcutData::class.java,
                    cursor.getString(shortcutsIndex),
                )
                // animatable is stored as an integer, and any nonzero value reads as true.
                val animatable = cursor.getInt(animatableIndex) != 0
                val centerImagePath = cursor.getString(centerImagePathIndex)
                val folderName = cursor.getString(folderNameIndex)
                GarnoNixWidgetData(id, style, shortcuts, animatable, centerImagePath, folderName)
            } else {
                null
            }
        } finally {
            // Closing the cursor, finishing the span and releasing the query happen on every path,
            // including exceptions.
            cursor.close()
            span?.finish()
            query.release()
        }
        // A null data gives the string "null" through Kotlin's nullable toString. For example,
        // style 2 yields "2" and a missing row yields "null".
        return data?.style.toString()
    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // Without stored settings, this falls back to style 0 with animation on, no shortcuts and
        // an empty center path.
        val data = (renderData.setting as GarnoNixWidgetData?)
            ?: GarnoNixWidgetData(
                id = renderData.widgetId,
                style = 0,
                shortcuts = emptyList<FolderWidgetShortcutData>(),
                animatable = true,
                centerImagePath = "",
                folderName = "",
            )
        renderFolder(views, data)
    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
    }

    /**
     * Style 0 gives 25 slots, style 1 gives 16 and style 2 gives 27. When animatable is false the
     * same style uses its non-rotating or non-animated layout; for example, style 1 with
     * animatable false selects style1_disable_rotate with 16 ids.
     */
    private fun resolveLayouts(data: GarnoNixWidgetData): Pair<Int, IntArray> {
        val style = data.style
        val animatable = data.animatable
        if (style == 0) {
            return Pair(
                if (animatable) R.layout.app_widget_circle_folder_4x4_style0 else R.layout.app_widget_circle_folder_4x4_style0_disable_rotate,
                intArrayOf(
                    R.id.shortcut0, R.id.shortcut1, R.id.shortcut2, R.id.shortcut3, R.id.shortcut4,
                    R.id.shortcut5, R.id.shortcut6, R.id.shortcut7, R.id.shortcut8, R.id.shortcut9,
                    R.id.shortcut10, R.id.shortcut11, R.id.shortcut12, R.id.shortcut13, R.id.shortcut14,
                    R.id.shortcut15, R.id.shortcut16, R.id.shortcut17, R.id.shortcut18, R.id.shortcut19,
                    R.id.shortcut20, R.id.shortcut21, R.id.shortcut22, R.id.shortcut23, R.id.shortcut24
                )
            )
        } else if (style == 1) {
            return Pair(
                if (animatable) R.layout.app_widget_circle_folder_4x4_style1 else R.layout.app_widget_circle_folder_4x4_style1_disable_rotate,
                intArrayOf(
                    R.id.shortcut0, R.id.shortcut1, R.id.shortcut2, R.id.shortcut3, R.id.shortcut4,
                    R.id.shortcut5, R.id.shortcut6, R.id.shortcut7, R.id.shortcut8, R.id.shortcut9,
                    R.id.shortcut10, R.id.shortcut11, R.id.shortcut12, R.id.shortcut13, R.id.shortcut14,
                    R.id.shortcut15
                )
            )
        } else if (style == 2) {
            return Pair(
                if (animatable) R.layout.app_widget_circle_folder_4x4_style2 else R.layout.app_widget_circle_folder_4x4_style2_disable_animation,
                intArrayOf(
                    R.id.shortcut0, R.id.shortcut1, R.id.shortcut2, R.id.shortcut3, R.id.shortcut4,
                    R.id.shortcut5, R.id.shortcut6, R.id.shortcut7, R.id.shortcut8, R.id.shortcut9,
                    R.id.shortcut10, R.id.shortcut11, R.id.shortcut12, R.id.shortcut13, R.id.shortcut14,
                    R.id.shortcut15, R.id.shortcut16, R.id.shortcut17, R.id.shortcut18, R.id.shortcut19,
                    R.id.shortcut20, R.id.shortcut21, R.id.shortcut22, R.id.shortcut23, R.id.shortcut24,
                    R.id.shortcut25, R.id.shortcut26
                )
            )
        } else {
            // Any unknown style falls back to the style-0 layout with no slot ids, so take(0)
            // places no icons.
            return Pair(R.layout.app_widget_circle_folder_4x4_style0, intArrayOf())
        }
    }

    suspend fun renderFolder(views: RemoteViews, data: GarnoNixWidgetData) {
        val (layoutId, shortcutIds) = resolveLayouts(data)
        // The chosen layout is inflated as a nested RemoteViews, and that nested view is what gets
        // filled and added to views.
        val content =
            RemoteViews(context.packageName, layoutId)
        val packageManager = context.packageManager
        // coroutineScope waits until every launched icon load has finished, so the updater and
        // addView only run once all bitmaps are set.
        coroutineScope {
            // Load each shortcut's app icon into its slot
            data.shortcuts.take(shortcutIds.size).forEachIndexed { index, shortcut ->
                launch {
                    // Lookup or cast failures are caught by runCatching and leave that slot
                    // untouched. Because of take, 30 shortcuts in style 0 fill only the first 25
                    // slots.
                    val icon = runCatching { packageManager.getApplicationIcon((shortcut as FolderWidgetShortcutData).appPackage) }
                        .getOrNull() ?: return@launch
                    content.setImageViewBitmap(shortcutIds[index], icon.toBitmap())
                }
            }
        }
        // The updater receives the filled content only after all icon loads have completed.
        GarnoNixWidgetUpdater(data, shortcutIds, this, content, packageManager).update()

        // This adds the center image, which renderByData draws for style 1 only.
        renderByData(content, data)
        // The filled content is appended as a child of layRoot in the host views.
        views.addView(R.id.layRoot, content)

        // Tapping the root opens WidgetSettingActivity for data.id, with request code 0 and
        // fromSettingPage set to false.
        views.setClickAction(
            id = R.id.layRoot,
            targetActivity = WidgetSettingActivity::class.java,
            requestCode = 0,
            appWidgetId = data.id,
            fromSettingPage = false)
    }

    /**
     * A null data returns the bare base layout with no folder content added.
     */
    suspend fun renderPreview(data: GarnoNixWidgetData?): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, widgetLayoutId)
        if (data != null) {
            this.renderFolder(remoteViews, data)
        }
        return remoteViews
    }

    override suspend fun onRequest(widgetId: Int?) {
    }

    override suspend fun onRenderData(views: RemoteViews, data: GarnoNixWidgetData, style: Int) {}

    /**
     * For style 1, an empty centerImagePath falls back to a default drawable. centerIcon is typed
     * Any so that loadCircleBitmap receives either the path string or the resource id.
     */
    suspend fun renderByData(content: RemoteViews, data: GarnoNixWidgetData) {
        if (data.style == 1) {
            val centerIcon: Any = data.centerImagePath
                .takeIf { it.isNotEmpty() }
                ?: R.drawable.ill_circle_folder_style1_default
            // A 136 dp value converted to pixels is used for both sides, so the center bitmap is
            // square.
            val iconSize = BaseHelper.dipIntToPx(context, 136)
            content.setImageViewBitmap(
                R.id.centerImage,
                loadCircleBitmap(centerIcon, Size(iconSize, iconSize)),
            )
        }
    }

    /**
     * This goes through the DAO query rather than the manual cursor used in pattern, and the
     * result is cast to a nullable GarnoNixWidgetData.
     */
    override suspend fun queryWidgetData(widgetId: Int): GarnoNixWidgetData? {
        return WidgetRepository.getInstance().db.garnoNixWidgetDao().query(widgetId) as GarnoNixWidgetData?
    }
}
