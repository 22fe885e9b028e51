/*
 * Draws a photo home-screen widget from a stored photo row, or from a cached string when no row is
 * found. onRenderDefault and onRenderData look up the desktop row for the app widget id, use its
 * sizeLevel as the photo row id, and pass that row to onRender. onRender draws the first image
 * path with PhotoWidgetRenderer using the row's pattern and family, otherwise it calls
 * loadRoundedBitmap on the cached string. It then makes a tap on the image open
 * PhotoWidgetSettingActivity. Subclasses supply only widgetFamily, which sets the widget size and
 * goes into that tap's extras.
 */
package io.belvinor.android.box.widget.photo

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.data.repository.WidgetRepository
import app.prefs2.AppUtils as LogUtils
import app.widget.data.PhotoWidgetData
import app.widget.photo.Placeholder
import app.widget.photo.PhotoWidgetRenderer
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.ui.PhotoWidgetSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

abstract class VipBasePhotoWidget(
  context: Context,
  provider: KClass<out AppWidgetProvider>,
) : BaseWidget<String>(context, provider, R.layout.app_widget_photo, "vip-photo") {

  /**
   * One instance is shared by every PhotoWidgetRenderer this widget creates.
   */
  private val vipPhotoWidgetRender = Placeholder()
  override fun widgetType(): String = "vip-photo"

  override var cachedData: String? = null

  // The ratio is not used when decoding the file.
  private suspend fun getBitmapFromFile(filepath: String, ratio: Float): Bitmap? {
    return withContext(Dispatchers.IO) {
      BitmapFactory.decodeFile(filepath)
    }
  }

  override suspend fun onRequest(id: Int?) {

  }

  override suspend fun onRenderDefault(views: RemoteViews, id: Int) {
    val db = WidgetRepository.getInstance().db
    val appWidgetId = db.desktopWidgetDao().getByAppWidgetId(id)
    // A missing desktop row leaves data null, which sends onRender down the cached-string branch.
    val data = if (appWidgetId != null) {
      db.photoWidgetDao().findById(appWidgetId.sizeLevel)
    } else {
      null
    }
    onRender(views, id, data)
  }

  /** The setting page's preview hands in its picked photo and pattern as the setting: it draws them. */
  override suspend fun onRenderContent(views: RemoteViews, widgetConfig: WidgetRenderData) {
    // Any other setting type falls back to the base class rendering.
    val preview = widgetConfig.setting as? PhotoWidgetData ?: return super.onRenderContent(views, widgetConfig)
    onRender(views, widgetConfig.widgetId, preview)
  }

  override suspend fun onRenderData(views: RemoteViews, cachedData: String, id: Int) {
    val dbWidgetDao = WidgetRepository.getInstance().db
    val appWidgetId = dbWidgetDao.desktopWidgetDao().getByAppWidgetId(id)
    val data = if (appWidgetId != null) {
      dbWidgetDao.photoWidgetDao().findById(appWidgetId.sizeLevel)
    } else {
      null
    }
    onRender(views, id, data)
  }

  suspend fun onRender(views: RemoteViews, id: Int, data: PhotoWidgetData?, cachedData: String = "") {
    LogUtils.d(null) { "VipBasePhotoWidget $data" }
    // Only the first path is drawn; a null or empty list counts as no image.
    val image = data?.imagePaths?.firstOrNull()
    if (data != null && image != null) {
      // A failure while rendering is swallowed, so no bitmap is set, and the click action below is
      // still applied.
      runCatching {
        val bitmap = PhotoWidgetRenderer(
          data.pattern.orEmpty(),
          data.family,
          vipPhotoWidgetRender,
          context,
          image, bitmapRatio,
        ).render()
        views.setImageViewBitmap(R.id.ivImage, bitmap)
      }
    } else {
      runCatching {
        val bitmap = loadRoundedBitmap(cachedData, 0)
        views.setImageViewBitmap(R.id.ivImage, bitmap)
      }
    }

    // Every call in this class leaves cachedData at its empty default, so each of them sets the
    // click action.
    if (cachedData.isEmpty()) {
      views.setClickAction(
        R.id.ivImage,
        PhotoWidgetSettingActivity::class.java,
        id,
        appWidgetId = id,
        widgetDataId = data?.id,
        extras = bundleOf("widget_family" to widgetFamily(), "widget_pattern" to (data?.pattern ?: "")),
      )
    }
  }

  override fun pattern(id: Int): String {
    // The id goes straight to the photo table, with no desktop-row mapping; a missing row or
    // pattern gives "".
    return WidgetRepository.getInstance().db.photoWidgetDao().findById(id)?.pattern.orEmpty()
  }

  /**
   * Example: a desktop row whose photo row is missing, or has a null pattern, returns ["STYLE_1"];
   * pattern "STYLE_3", a null id or no desktop row returns an empty list.
   */
  override fun usedVipFeatures(id: Int?): List<String> {
    val desktopData = id?.let { getDesktopDbData(it) }
    if (desktopData != null) {
      val pattern = WidgetRepository.getInstance().db.photoWidgetDao().findById(desktopData.sizeLevel)
        ?.pattern
        ?: "STYLE_1"
      if (pattern != "STYLE_3") {
        return listOf(pattern)
      }
    }
    return emptyList()
  }
}
