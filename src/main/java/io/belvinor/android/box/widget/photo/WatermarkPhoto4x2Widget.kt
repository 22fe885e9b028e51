/*
 * Renders a medium home-screen widget that shows a stored photo with a watermark: a title, focal
 * length, aperture and ISO from the photo's EXIF data, the shooting time, and an icon. The default
 * and data render paths both find the desktop widget row for the widget id, use its sizeLevel as
 * the key into the watermark photo table, and pass the result to onRender. The settings preview
 * skips that lookup and passes its own picked photo with a fixed preview size. onRender draws the
 * rounded photo, or a bundled sample image, and fills the text and icon views. It then draws the
 * background and sets a click action that opens AgreementActivity. view builds an ordinary view of
 * an image for display inside the app.
 */
package io.belvinor.android.box.widget.photo

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.exif.PhotoExif
import app.push.core.BuildFlags

import app.prefs2.AppUtils
import app.widget.data.WatermarkPhotoData
import app.widget4.ImageUtils
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class WatermarkPhoto4x2Widget(context: Context) :
    BaseWidget<String>(
        context = context,
        provider = Common4x2WidgetProvider::class,
        widgetLayoutId = R.layout.app_widget_watermark_photo,
        widgetName = "watermark-photo"
    ) {

    override var cachedData: String? = null

    override fun widgetFamily(): String = "medium"

    override fun widgetType(): String = "watermark-photo"

    /**
     * Nothing is fetched here; both render paths read the photo row from the local database
     * instead.
     */
    override suspend fun onRequest(id: Int?) {
    }

    override suspend fun onRenderDefault(
        views: RemoteViews,
        widgetId: Int
    ) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
        val watermarkPhotoDao = db.watermarkPhotoDao()
        // sizeLevel is used as the photo row id; when no desktop widget row exists, -1 is looked
        // up, and onRender draws the photo part only if findById returns a row.
        val dataId = desktopWidget?.sizeLevel ?: -1
        onRender(views, widgetId, watermarkPhotoDao.findById(dataId))
    }

    override suspend fun onRenderData(
        views: RemoteViews,
        data: String,
        widgetId: Int
    ) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(widgetId)
        val watermarkPhotoDao = db.watermarkPhotoDao()
        val dataId = desktopWidget?.sizeLevel ?: -1
        // The passed data string is ignored; this path repeats the same lookup as onRenderDefault.
        onRender(views, widgetId, watermarkPhotoDao.findById(dataId))
    }

    /** The setting page's preview hands in its picked photo as the setting: it draws it at the preview's size. */
    override suspend fun onRenderContent(views: RemoteViews, widgetConfig: WidgetRenderData) {
        val preview = widgetConfig.setting as? WatermarkPhotoData ?: return super.onRenderContent(views, widgetConfig)
        // The preview is the screen width minus 40dp, by 170dp; renderBackground uses the same
        // numbers so the background matches the photo.
        val size = Size(BuildFlags.getScreenWidth() - BaseHelper.dipIntToPx(context, 40), BaseHelper.dipIntToPx(context, 170))
        onRender(views, widgetConfig.widgetId, preview, size, isPreview = true)
    }

    suspend fun onRender(
        views: RemoteViews,
        widgetId: Int,
        data: WatermarkPhotoData?,
        size: Size = getWidgetSize(widgetId),
        isPreview: Boolean = false
    ) {
        // The photo is 2.1 times as wide as it is tall, with the height truncated: a width of 630
        // px gives a 300 px high image.
        val imageSize = size.width.let { w -> Size(w, (w / 2.1f).toInt()) }
        AppUtils.logDebug(null) { "WatermarkPhoto4x2Widget onRender $size $imageSize" }

        data?.let { d ->
            val bitmap = if (d.imagePath.isEmpty()) {
                val radius = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
                loadRoundedBitmap(R.drawable.ill_watermark_photo_widget_temp, imageSize, radius)
            } else {
                // The file is decoded at bitmapRatio, then rounded to imageSize using the widget
                // corner radius.
                val source = ImageUtils.decodeSampledBitmap(path = d.imagePath, scale = bitmapRatio)
                val radius = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
                loadRoundedBitmap(
                    source,
                    imageSize,
                    radius
                )
            }
            views.setImageViewBitmap(R.id.ivImage, bitmap)
            // The title comes from the companion PhotoExif.photoTitle(), not from this photo's
            // metadata.
            val exif = PhotoExif(d.imagePath)
            views.setTextViewText(
                R.id.tvPhotoTitle,
                PhotoExif.photoTitle()
            )
            if (d.imagePath.isNotEmpty()) {
                // 焦距、光圈、ISO
                val exifInfo = exif.exifInterface?.let { ei ->
                    val focalLength = "${ei.getAttributeDouble("FocalLength", 50.0)}mm"
                    val fNumber = "\ud835\udc53/${ei.getAttribute("FNumber") ?: 1.9}"
                    // ISOSpeedRatings is tried first, then ISOSpeed, then the literal 50.
                    val iso = ei.getAttribute("ISOSpeedRatings") ?: ei.getAttribute("ISOSpeed") ?: "50"
                    "$focalLength\n$fNumber\nISO$iso"
                }
                // When there is no exifInterface, the info text is cleared to empty rather than
                // left with old content.
                views.setTextViewText(
                    R.id.tvWatermarkInfo,
                    exifInfo ?: ""
                )
                // The shooting time is dateTaken formatted with the PhotoExif's own dateFormat, or
                // empty when there is no EXIF data.
                val shootingTime = exif.exifInterface?.let { ei ->
                    exif.dateFormat.format(exif.dateTaken(ei))
                }
                views.setTextViewText(
                    R.id.tvWatermarkTime,
                    shootingTime ?: ""
                )
            }
            // A custom icon file replaces the bundled sign drawable only when iconImagePath is
            // set.
            if (d.iconImagePath.isNotEmpty()) {
                views.setImageViewBitmap(
                    R.id.ivWatermark,
                    ImageUtils.decodeSampledBitmap(path = d.iconImagePath, scale = bitmapRatio)
                )
            } else views.setImageViewResource(R.id.ivWatermark, R.drawable.ic_watermark_photo_box_sign)
        }

        // 背景
        renderBackground(
            views,
            widgetId,
            R.drawable.shape_rounded_widget_white,
            isPreview
        )

        // 跳转
        views.setClickAction(
            android.R.id.background, AgreementActivity::class.java, widgetId,
            0, widgetId, data?.id, bundleOf(
                "home_main_tab_type" to "home_main_tab_type_water_mark_photo"
            )
        )
    }

    /**
     * Runs on every render, even when data is null, so the widget always gets its rounded white
     * background; only the preview passes an explicit size, otherwise null is given.
     */
    private suspend fun renderBackground(
        views: RemoteViews,
        widgetId: Int,
        @DrawableRes roundedBg: Int,
        isPreview: Boolean
    ) {
        val cornerRadius = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
        views.renderRoundedImage(
            viewId = R.id.ivBackground,
            appWidgetId = widgetId,
            resId = roundedBg,
            radius = cornerRadius,
            size = if (isPreview) {
                val space = BaseHelper.dipIntToPx(context, 40)
                val width = BuildFlags.getScreenWidth() - space
                val aspectRatioHeight = BaseHelper.dipIntToPx(context, 170)
                Size(width, aspectRatioHeight)
            } else null,
            placeholder = R.drawable.shape_rounded_widget_white
        )
    }

    /**
     * Inflates the watermark image layout into a full-size CardView container and loads the image
     * string into its ivImage.
     */
    fun view(image: String, size: Size): View {
        val inflater = LayoutInflater.from(context)
        val container = CardView(context)
        container.layoutParams = FrameLayout.LayoutParams(-1, -1)
        val root = inflater.inflate(R.layout.layout_widget_watermark_image, container, false)
        container.addView(root)
        // The layout's root must be a CardView, or this cast fails; the returned card already has
        // the outer container as its parent.
        val card = root as CardView
        // A layout without ivImage fails here with a NullPointerException that names the missing
        // resource.
        val ivImage = ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ivImage)
            )
        AppUtils.loadImage(ivImage, image, null)
        return card
    }
}
