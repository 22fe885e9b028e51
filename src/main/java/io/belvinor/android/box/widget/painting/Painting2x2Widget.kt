/*
 * Renders a 2x2 painting widget by inflating an ordinary view layout off-screen, drawing it into a
 * bitmap, and putting that bitmap on the RemoteViews content image with rounded corners.
 * onRenderContent picks the wooden or white layout from the stored setting's style. It fills the
 * layout with one of three images: a default illustration when enabled is true, the painting
 * returned by PermissionDialogHelper when its entry id is non-empty, or a network-error image
 * otherwise. The rendered view goes through loadBitmap, and the content view gets a click action
 * that opens PaintingDetailActivity with an art URL built from the entry id. pattern and
 * queryWidgetData both read the widget row by app widget id from the painting DAO.
 */
package io.belvinor.android.box.widget.painting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import databinding.LayoutPaintBrick2x2Binding
import databinding.LayoutPaintWood2x2Binding
import app.download.MediaDownloader
import io.belvinor.android.box.ui.PaintingDetailActivity
import io.belvinor.android.box.widget.clock.Base2x2Widget
import app.links.WebUrls
import app.widget.data.PaintingWidgetDbData
import app.widget6.WidgetRenderData
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.dao.PaintingWidgetDaoImpl
import dimens.dimenPx
import androidx.core.os.bundleOf
import dimens.dipIntToPx

class Painting2x2Widget(context: Context) : Base2x2Widget<PaintingWidgetDbData>(
    context,
    R.layout.app_widget_painting_2x2,
    "painting"
) {

    override val isSupportWidgetAppearance: Boolean = true

    /**
     * Draws the source center-cropped into a new 155dp-square bitmap whose canvas is clipped to a
     * rounded rectangle of app_widget_radius, so pixels outside the corners stay transparent. The
     * result, not the source, is set on R.id.content.
     */
    private fun loadBitmap(views: RemoteViews, bitmap: Bitmap) {
        val corner =
            dimenPx(context, R.dimen.app_widget_radius).toFloat()

        Bitmap.createBitmap(
            dipIntToPx(context, 155),
            dipIntToPx(context, 155),
            Bitmap.Config.ARGB_8888
        ).apply {
            val c = Canvas(this)
            val path = Path().apply {
                addRoundRect(
                    0f, 0f, c.width.toFloat(), c.height.toFloat(), corner, corner,
                    Path.Direction.CW
                )
            }
            // The canvas state is saved before clipping and restored in finally, so the clip is
            // undone even if drawing throws.
            val p = c.save()
            c.clipPath(path)
            try {
                c.drawBitmapCenterCrop(bitmap)
            } finally {
                c.restoreToCount(p)
            }
            views.setImageViewBitmap(R.id.content, this)
        }
    }

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData
    ) {
        // The painting response is fetched before the style check, so the click URL below uses it
        // even when no layout shows it.
        val response = PermissionDialogHelper.getWidgetPainting()
        // The setting may be null; its style is then null and falls to the blank View branch. The
        // named branches can only be reached with a non-null setting.
        val widget = renderData.setting as PaintingWidgetDbData?
        val rootView = when (widget?.style) {
            "wooden" -> {
                val wooden = LayoutPaintWood2x2Binding
                    .inflate(LayoutInflater.from(context), null, false)
                // When enabled is true, the placeholder image and fixed title are shown and the
                // fetched response is ignored.
                if (widget.enabled) {
                    wooden.ivPainting.setImageResource(R.drawable.ill_painting_default)
                    // Only the format the clock currently uses is set.
                    if (wooden.clock.is24HourModeEnabled) {
                        wooden.clock.format24Hour = "HH:mm"
                    } else {
                        wooden.clock.format12Hour = "HH:mm"
                    }
                    wooden.tvTitle.text = "The Roses of Heliogabalus"
                } else if (response.entry.id.length != 0) {
                    wooden.tvTitle.text = response.entry.title
                    if (wooden.clock.is24HourModeEnabled) {
                        wooden.clock.format24Hour = "HH:mm"
                    } else {
                        wooden.clock.format12Hour = "HH:mm"
                    }
                    val bg =
                        MediaDownloader.renderSentence(
                            context,
                            response.entry.image.picUrl,
                            response.entry.image.width,
                            response.entry.image.height
                        )
                    wooden.ivPainting.setImageBitmap(bg)
                } else {
                    // An empty entry id shows the network-error drawable and error text.
                    wooden.ivPainting.setImageBitmap(
                        BitmapFactory
                            .decodeResource(
                                context.getResources(),
                                R.drawable.bg_painting_network_error_2x2
                            )
                    )
                    wooden.tvError.text =
                        context.getString(R.string.text_error_network)

                }
                wooden.root
            }

            "white" -> {

                val brick = LayoutPaintBrick2x2Binding.inflate(
                    LayoutInflater.from(context), null, false
                )

                // Same three cases as the wooden layout, but without a title, clock or error text.
                if (widget.enabled) {
                    brick.ivPainting.setImageResource(R.drawable.ill_painting_default)
                } else if (response.entry.id.length != 0) {
                    val bg = MediaDownloader.renderSentence(
                        context,
                        response.entry.image.picUrl,
                        response.entry.image.width,
                        response.entry.image.height
                    )
                    brick.ivPainting.setImageBitmap(bg)
                } else {
                    brick.ivPainting.setImageBitmap(
                        BitmapFactory
                            .decodeResource(
                                context.getResources(),
                                R.drawable.bg_painting_network_error_2x2
                            )
                    )
                }
                brick.root
            }

            else -> View(context)
        }

        // Lay the view out off-screen at 155dp square so it can be drawn into a bitmap
        val size = dipIntToPx(context, 155)
        // Both specs are EXACTLY, so the view measures to the 155dp square whatever its layout
        // params. Without layout(), getWidth and getHeight would stay 0 and createBitmap would
        // throw.
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(dipIntToPx(context, 155), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        )
        rootView.layout(
            0,
            0,
            rootView.measuredWidth,
            rootView.measuredHeight
        )

        val createBitmap =
            Bitmap.createBitmap(
                rootView.getWidth(),
                rootView.getHeight(),
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(createBitmap)
        rootView.draw(canvas)

        // loadBitmap copies this same-size bitmap into a second one with rounded corners.
        loadBitmap(views, createBitmap)

        val target: Class<*> = PaintingDetailActivity::class.java
        // widget?.id is null when there is no stored setting. The URL still uses the entry id even
        // if it is empty.
        views.setClickAction(R.id.content,
            target,
            0,
            0,
            renderData.widgetId,
            widget?.id,
            bundleOf(
                "url" to WebUrls.artUrl("small", response.entry.id),
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true
            ),
            false
        )
    }

    /**
     * Returns the stored style, or "" when no row exists for this id.
     */
    override fun pattern(appWidgetId: Int): String {
        return (WidgetRepository.getInstance().db
            .paintingWidgetDao() as PaintingWidgetDaoImpl).findById(appWidgetId)?.style ?: ""
    }

    override suspend fun queryWidgetData(appWidgetId: Int): PaintingWidgetDbData? {
        // The request time is saved before the row is read, on every query, whether or not a row
        // exists.
        PermissionDialogHelper.saveLastPaintingRequestTime()
        return (WidgetRepository.getInstance().db
            .paintingWidgetDao() as PaintingWidgetDaoImpl).findById(appWidgetId)
    }
}
