/*
 * Draws a drawable onto a fixed-size ARGB_8888 bitmap, then runs the same PNG save, suspending
 * until the reactive result arrives.
 */
package app.folder.coroutine

import android.graphics.Bitmap
import app.widget4.GlideImageEngine
import kotlinx.coroutines.rx2.await
import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableToPngJob(private val drawable: Drawable) {

    // Renders the drawable onto a 100x100 bitmap and saves it as PNG.
    suspend fun run(): Any? {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val width = canvas.width
        val height = canvas.height

        // Without bounds the drawable keeps an empty rect and would draw nothing onto the canvas.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return GlideImageEngine.saveBitmapDefault(bitmap, "png")
            .await()
    }
}
