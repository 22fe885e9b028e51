/*
 * Renders a 4x4 home-screen painting widget by building an ordinary view tree off screen, drawing
 * it into a bitmap and handing that bitmap to RemoteViews. The stored widget row picks one of two
 * layouts through its style field. Its enabled flag swaps the fetched painting for fixed sample
 * content. onRenderContent fills the views, measures and lays them out at a fixed dp size and
 * rasterizes them, then loadBitmap rounds the corners before the image reaches R.id.content.
 * queryWidgetData and pattern both read the same row by widget id from the painting DAO.
 */
package io.belvinor.android.box.widget.painting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.graphics.withClip
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import app.download.MediaDownloader
import io.belvinor.android.box.ui.PaintingDetailActivity
import io.belvinor.android.box.widget.clock.Base4x4Widget
import app.links.WebUrls
import app.locale.LanguageManager
import app.widget6.WidgetRenderData
import dimens.dimenPx
import app.data.store.PermissionDialogHelper
import app.data.repository.WidgetRepository
import androidx.core.os.bundleOf
import dimens.dipIntToPx
import app.widget.dao.PaintingWidgetDaoImpl
import app.widget.data.PaintingWidgetDbData

class Painting4x4Widget(
    context: Context
) : Base4x4Widget<PaintingWidgetDbData>(
    context, R.layout.app_widget_painting_4x4, "painting"
) {

    /**
     * The base class reads this flag; true opts this widget into appearance support.
     */
    override val isSupportWidgetAppearance: Boolean = true

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData
    ) {
        // The painting is fetched once and used both for the text and image and for the click URL
        // built further down.
        val article = PermissionDialogHelper.getWidgetPainting()
        val setting = renderData.setting as PaintingWidgetDbData?
        val v: View = when (setting?.style) {
            "clear" -> {
                val layout =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_paint_no_frame_4x4, null, false)
                val imageLayer = layout.requireChild<ImageView>(R.id.ivFrame)
                val imageStatic = layout.requireChild<ImageView>(R.id.ivPainting)
                val tvContent1 = layout.requireChild<TextView>(R.id.tvContent1)
                val tvContent2 = layout.requireChild<TextView>(R.id.tvContent2)
                val tvContent3 = layout.requireChild<TextView>(R.id.tvContent3)
                val tvContent4 = layout.requireChild<TextView>(R.id.tvContent4)
                val tvError = layout.requireChild<TextView>(R.id.tvError)
                // setting is non-null here, because a null setting gives a null style, which
                // cannot match "clear". When enabled is true, bundled sample art and fixed strings
                // replace the fetched painting.
                if (setting.enabled) {
                    imageStatic.setImageResource(R.drawable.ill_painting_default)
                    tvContent1.setText("Alma-Tadema")
                    tvContent2.setText("The Roses of Heliogabalus")
                    tvContent3.setText("1888")
                    tvContent4.setText("Private Collection")
                } else {
                    // An empty entry id is treated as a failed fetch: the frame image becomes an
                    // error background and an error message is shown, while the four text fields
                    // stay unset.
                    if (article.entry.id.isNotEmpty()) {
                        // The Chinese locale puts the author in the first field and the title in
                        // the second; other locales reverse this. Whichever field holds the title
                        // is capped at four lines with a trailing ellipsis.
                        if (LanguageManager.isChinese()) {
                            tvContent1.setText(article.entry.author)
                            tvContent2.setText(article.entry.title)
                            tvContent2.maxLines = 4
                            tvContent2.ellipsize = TextUtils.TruncateAt.END
                            tvContent3.setText(article.entry.createdDate)
                            tvContent4.setText(article.entry.partner)
                        } else {
                            tvContent1.setText(article.entry.title)
                            tvContent1.maxLines = 4
                            tvContent1.ellipsize = TextUtils.TruncateAt.END
                            tvContent2.setText(article.entry.author)
                            tvContent3.setText(article.entry.createdDate)
                            tvContent4.setText(article.entry.partner)
                        }
                        // The bitmap comes from the picture URL together with the width and height
                        // declared on the entry.
                        imageStatic.setImageBitmap(
                            MediaDownloader.renderSentence(
                                context,
                                article.entry.image.picUrl,
                                article.entry.image.width,
                                article.entry.image.height
                            )
                        )
                    } else {
                        imageLayer.setImageBitmap(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.bg_painting_network_error_4x4_clear
                            )
                        )
                        tvError.text = context.getString(R.string.text_error_network)
                    }
                }
                layout
            }
            "golden" -> {
                val layout =
                    LayoutInflater.from(context).inflate(R.layout.layout_paint_frame_4x4, null, false)
                val imageLayer = layout.requireChild<ImageView>(R.id.ivFrame)
                val imageStatic = layout.requireChild<ImageView>(R.id.ivPainting)
                val tvAuthor = layout.requireChild<TextView>(R.id.tvAuthor)
                val tvCreatedDate = layout.requireChild<TextView>(R.id.tvCreatedDate)
                val tvError = layout.requireChild<TextView>(R.id.tvError)
                val tvTitle = layout.requireChild<TextView>(R.id.tvTitle)
                if (setting.enabled) {
                    imageStatic.setImageResource(R.drawable.ill_painting_default)
                    tvTitle.text = "The Roses of Heliogabalus"
                    tvAuthor.text = "Alma-Tadema"
                    tvCreatedDate.text = "British, 1836-1912"
                } else if (article.entry.id.isNotEmpty()) {
                    imageStatic.setImageBitmap(
                        MediaDownloader.renderSentence(
                            context,
                            article.entry.image.picUrl,
                            article.entry.image.width,
                            article.entry.image.height
                        )
                    )
                    tvTitle.text = article.entry.title
                    tvAuthor.text = article.entry.author
                    tvCreatedDate.text = article.entry.createdDate
                } else {
                    imageLayer.setImageBitmap(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.bg_painting_network_error_4x4_golden
                        )
                    )
                    tvError.text = context.getString(R.string.text_error_network)
                }
                layout
            }
            else -> View(context)
        }
        // The view was inflated with no parent, so it has no size of its own. EXACTLY forces it to
        // 329 by 345 dp converted to pixels, whatever its layout params say.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(context.dipIntToPx(329), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(context.dipIntToPx(345), View.MeasureSpec.EXACTLY)
        )
        // layout has to run after measure so that width and height are set. Bitmap.createBitmap
        // rejects a zero width or height.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        // The full-size rendering is passed on without being shown directly; only the rounded copy
        // made in loadBitmap reaches the RemoteViews.
        loadBitmap(views, bitmap)

        val appWidgetId = renderData.widgetId
        // The URL is built from the entry id even when the id is empty and the error view was
        // drawn.
        val url = WebUrls.artUrl("large", article.entry.id)
        // A tap on the content opens PaintingDetailActivity with the widget ids and these extras,
        // which set the page URL and turn sharing and the toolbar off and hybrid mode on.
        views.setClickAction(
            R.id.content,
            PaintingDetailActivity::class.java,
            appWidgetId = appWidgetId,
            widgetDataId = setting?.id,
            extras = bundleOf(
                "url" to url,
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true,
            )
        )
    }

    // Finds a child view the way a generated view binding does and fails when it is missing.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Copies the rendered bitmap into a fresh bitmap of the same fixed dp size whose corners are
     * cut to the widget radius, then sets that copy as the content image.
     */
    private fun loadBitmap(views: RemoteViews, bitmap: Bitmap) {
        val radius = context.dimenPx(R.dimen.app_widget_radius).toFloat()
        val static = Bitmap.createBitmap(
            context.dipIntToPx(329), context.dipIntToPx(345), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(static)
        val path = Path().apply {
            addRoundRect(
                0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), radius, radius,
                Path.Direction.CW
            )
        }
        // Drawing only inside the rounded-rectangle clip leaves the corner pixels of the new
        // bitmap transparent.
        canvas.withClip(path) {
            drawBitmapCenterCrop(bitmap)
        }
        views.setImageViewBitmap(R.id.content, static)
    }

    /**
     * Returns the stored style for this widget id, or an empty string when no row exists.
     */
    override fun pattern(appWidgetId: Int): String =
        (WidgetRepository.getInstance().db.paintingWidgetDao() as PaintingWidgetDaoImpl)
            .findById(appWidgetId)?.style.orEmpty()

    override suspend fun queryWidgetData(appWidgetId: Int): PaintingWidgetDbData? {
        // The request time is saved before the lookup, so it is updated even when no row is found.
        PermissionDialogHelper.saveLastPaintingRequestTime()
        return (WidgetRepository.getInstance().db.paintingWidgetDao() as PaintingWidgetDaoImpl)
            .findById(appWidgetId)
    }
}
