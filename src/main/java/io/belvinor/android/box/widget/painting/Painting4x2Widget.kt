/*
 * Renders a 4x2 home-screen painting widget by inflating an ordinary view layout offscreen,
 * filling it, drawing it into a bitmap and handing that bitmap to the RemoteViews. onRenderContent
 * picks one of three fillings: fixed sample content when the stored setting is enabled, an error
 * frame when the painting entry's id is empty, or otherwise the downloaded painting with its clock
 * and text. loadBitmap then clips that bitmap to a rounded rectangle of the same pixel size and
 * sets it on the content view. A click on that view opens PaintingDetailActivity with extras built
 * from the entry id. queryWidgetData and pattern both read the widget's row from the painting DAO
 * by widget id.
 */
package io.belvinor.android.box.widget.painting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.widget.binding.WidgetBinding
import com.bradalor.birth.R
import app.download.MediaDownloader
import io.belvinor.android.box.ui.PaintingDetailActivity
import io.belvinor.android.box.widget.clock.Base4x2Widget
import app.links.WebUrls
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.dao.PaintingWidgetDaoImpl
import dimens.dimenPx
import dimens.dipIntToPx
import app.widget.data.PaintingWidgetDbData
import app.widget6.WidgetRenderData

/**
 * The type argument means renderData.setting is expected to hold a PaintingWidgetDbData or null.
 */
internal class Painting4x2Widget(context: Context) :
    Base4x2Widget<PaintingWidgetDbData>(
        context, R.layout.app_widget_painting_4x2, "painting",
    ) {
    override val isSupportWidgetAppearance: Boolean = true

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData,
    ) {
        // Fetched before any branch, because the entry id is needed both to choose the error case
        // and to build the click URL in every case.
        val paintingResponse = PermissionDialogHelper.getWidgetPainting()
        // Inflated with no parent, so nothing is sized by a container; the explicit measure and
        // layout below give the view its size.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_painting_4x2, null, false)
        // Returns Nothing, so it can follow each ?: below and every looked-up view stays non-null;
        // the message names the missing resource.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        val clock = ViewBindings.findChildViewById<TextClock>(root, R.id.clock) ?: missingView(R.id.clock)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider) ?: missingView(R.id.divider)
        val ivFrame = ViewBindings.findChildViewById<ImageView>(root, R.id.ivFrame) ?: missingView(R.id.ivFrame)
        val ivPainting =
            ViewBindings.findChildViewById<ImageView>(root, R.id.ivPainting) ?: missingView(R.id.ivPainting)
        val tvAuthor = ViewBindings.findChildViewById<TextView>(root, R.id.tvAuthor) ?: missingView(R.id.tvAuthor)
        val tvCreatedDate =
            ViewBindings.findChildViewById<TextView>(root, R.id.tvCreatedDate) ?: missingView(R.id.tvCreatedDate)
        val tvError = ViewBindings.findChildViewById<TextView>(root, R.id.tvError) ?: missingView(R.id.tvError)
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle) ?: missingView(R.id.tvTitle)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val binding = WidgetBinding(
            root as ConstraintLayout,
            clock,
            divider,
            ivFrame,
            ivPainting,
            tvAuthor,
            tvCreatedDate,
            tvError,
            tvTitle,
        )
        // Nullable cast: when no row exists, setting is null and enabled == true fails, so the
        // else branch runs.
        val setting = renderData.setting as PaintingWidgetDbData?

        if (setting?.enabled == true) {
            binding.let { }
            // In the enabled case, fixed drawable and text are shown and the fetched painting is
            // used only for the click extras.
            ivPainting.setImageResource(R.drawable.ill_painting_default)
            tvTitle.text = "\u201cThe Roses of Heliogabalus\u201d"
            tvAuthor.text = "Alma-Tadema, \n1840-1926"
        } else {
            if (paintingResponse.entry.id.isEmpty()) {
                // No painting loaded: show the network error frame
                ivFrame.setImageBitmap(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.bg_painting_network_error_4x2
                    )
                )
                // Title and author are left as the layout defines them in this case.
                divider.isVisible = false
                tvError.text = context.getString(R.string.text_error_network)
            } else {
                // Suspends inside onRenderContent, passing the entry's own width and height along
                // with its URL.
                val paintingBitmap = MediaDownloader.renderSentence(
                    context,
                    paintingResponse.entry.image.picUrl,
                    paintingResponse.entry.image.width,
                    paintingResponse.entry.image.height,
                )
                ivPainting.setImageBitmap(paintingBitmap)

                val bindingClock = binding.clock as TextClock
                // Only the format for the device's current mode is set; the other format keeps the
                // layout's value.
                if (bindingClock.is24HourModeEnabled) {
                    bindingClock.format24Hour = "HH:mm"
                } else {
                    bindingClock.format12Hour = "HH:mm"
                }

                (binding.extraView as TextView).text = paintingResponse.entry.title
                (binding.titleView as TextView).text = paintingResponse.entry.author.toString()
                (binding.subtitleView as TextView).text = paintingResponse.entry.createdDate.toString()
            }
        }

        // Render the inflated layout offscreen into a bitmap
        val layout = binding.root as ConstraintLayout
        // These sizes must match the ones in loadBitmap so the drawn bitmap fills the clipped
        // target.
        val width = context.dipIntToPx(329)
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(context.dipIntToPx(155), View.MeasureSpec.EXACTLY),
        )
        // Layout must follow measure, or width and height stay zero and createBitmap throws.
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val widgetBitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        // The TextClock is drawn once, so the widget shows the time as of this render.
        layout.draw(Canvas(widgetBitmap))
        loadBitmap(views, widgetBitmap)

        val bundle = bundleOf(
            "url" to WebUrls.artUrl("medium", paintingResponse.entry.id),
            "web_share" to false,
            "web_tool_bar" to false,
            "web_hybrid" to true,
        )
        // widgetDataId is null when no setting row was found.
        views.setClickAction(
            R.id.content,
            PaintingDetailActivity::class.java,
            appWidgetId = renderData.widgetId,
            widgetDataId = setting?.id,
            extras = bundle,
        )
    }

    /**
     * Copies the rendered bitmap into a new transparent ARGB_8888 bitmap clipped to rounded
     * corners, so pixels outside the corners stay transparent.
     */
    private fun loadBitmap(views: RemoteViews, bitmap: Bitmap) {
        // Corner radius comes from a dimension resource and is used for both x and y.
        val radiusPx = context.dimenPx(R.dimen.app_widget_radius).toFloat()
        val originalBitmap = Bitmap.createBitmap(
            context.dipIntToPx(329),
            context.dipIntToPx(155),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(originalBitmap)
        val path = Path()
        path.addRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), radiusPx, radiusPx, Path.Direction.CW)
        // Restoring in finally drops the clip even if drawing throws.
        val saveCount = canvas.save()
        canvas.clipPath(path)
        try {
            canvas.drawBitmapCenterCrop(bitmap)
        } finally {
            canvas.restoreToCount(saveCount)
        }

        views.setImageViewBitmap(R.id.content, originalBitmap)
    }

    override suspend fun queryWidgetData(widgetId: Int): PaintingWidgetDbData? {
        // The request time is saved on every query, before the lookup and whether or not a row is
        // found.
        PermissionDialogHelper.saveLastPaintingRequestTime()
        // The cast throws ClassCastException if the DAO is another implementation.
        return (WidgetRepository.getInstance().db.paintingWidgetDao() as PaintingWidgetDaoImpl).findById(widgetId)
    }

    override fun pattern(widgetId: Int): String {
        // An empty string results when no row exists or its style is null.
        return (WidgetRepository.getInstance().db.paintingWidgetDao() as PaintingWidgetDaoImpl)
            .findById(widgetId)?.style.orEmpty()
    }
}
