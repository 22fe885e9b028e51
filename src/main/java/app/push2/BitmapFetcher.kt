/*
 * Downloads an image from a URL and decodes it into a Bitmap. It returns null on a non-200
 * response, an I/O failure or data that doesn't decode.
 */
package app.push2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class BitmapFetcher(private val url: String) {

    /**
     * This blocks on network I/O, and PushNotifier calls it on Dispatchers.IO. Exceptions other
     * than IOException are not caught here.
     */
    fun fetch(): Bitmap? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val responseCode = connection.responseCode

            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    val inputStream = connection.inputStream
                    BitmapFactory.decodeStream(inputStream)
                }
                else -> null
            }
        } catch (e: IOException) {
            null
        }
    }
}
