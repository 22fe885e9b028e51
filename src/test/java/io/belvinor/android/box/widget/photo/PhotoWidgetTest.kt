package io.belvinor.android.box.widget.photo

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.PhotoWidgetData
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetFormState
import com.bradalor.birth.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.awaitWidgetDraws

/**
 * The 2x2 photo widget draws the first picture stored for it in its PhotoWidgetData row, found
 * through the DesktopWidget row of its app widget id; the setting pages' previews draw the picked one.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoWidgetTest {

    @Test
    fun photoWidgetDrawsTheStoredPicture() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = File(ctx.filesDir, "photo.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val appWidgetId = 42
        val widget = Photo2x2Widget(ctx)
        val views = RemoteViews(ctx.packageName, R.layout.app_widget_photo)
        runBlocking(Dispatchers.IO) {
            val db = WidgetRepository.getInstance().db
            val photoId = db.photoWidgetDao().insert(
                PhotoWidgetData(family = "small", type = "photo", name = "photo", imagePaths = listOf(file.path))
            ).toInt()
            db.desktopWidgetDao().insert(WidgetFormState().apply {
                layoutColumn = appWidgetId
                type = "photo"
                title = "small"
                sizeLevel = photoId
            })
            widget.onRenderDefault(views, appWidgetId)
        }

        val shown = views.apply(ctx, FrameLayout(ctx)).findViewById<ImageView>(R.id.ivImage)
        val drawable = shown.drawable
        assertNotNull(drawable)
        assertTrue((drawable as BitmapDrawable).bitmap.width > 0)
    }

    /**
     * The VIP and watermark photo setting pages hand the picked photo to the widget's preview as its setting
     * (bindPreview, applyWatermarkText): the preview draws that photo, not the stored row of widget -1.
     */
    @Test
    fun settingPagePreviewsDrawThePickedPhoto() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = File(ctx.filesDir, "picked.jpeg")
        file.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        try {
            val vip = runBlocking(Dispatchers.IO) {
                VipPhoto2x2Widget(ctx).renderRemotePreview(null, PhotoWidgetData(family = "small", pattern = "STYLE_1", imagePaths = listOf(file.path)))
            }.apply(ctx, FrameLayout(ctx))
            assertTrue((vip.findViewById<ImageView>(R.id.ivImage).drawable as BitmapDrawable).bitmap.width > 0)

            val watermark = runBlocking(Dispatchers.IO) {
                WatermarkPhoto4x2Widget(ctx).renderRemotePreview(null, WatermarkPhotoData().apply { imagePath = file.path })
            }.apply(ctx, FrameLayout(ctx))
            assertTrue((watermark.findViewById<ImageView>(R.id.ivImage).drawable as BitmapDrawable).bitmap.width > 0)
            // The caption's camera figures are written only for a picked photo (the test picture has no EXIF: the defaults).
            assertEquals("50.0mm\n\ud835\udc53/1.9\nISO50", watermark.findViewById<TextView>(R.id.tvWatermarkInfo).text.toString())
        } finally {
            awaitWidgetDraws()
        }
    }
}
