/*
 * Runs one of three background jobs chosen by kind: parsing a Lottie composition from an in-memory
 * JSON stream, wrapping an existing composition in a LottieResult, or preparing the emoji font.
 * For the font job the target must be an EmojiMetadataLoader, whose config supplies the URL and
 * expected MD5. The font lives at a fixed path in the app's files directory and is downloaded only
 * when no file with a matching checksum is there. The verified file then feeds both the Typeface
 * and the metadata stream that MetadataRepo.create reads.
 */
package animation

import android.graphics.Typeface

import androidx.emoji2.text.MetadataRepo

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult

import app.emoji.EmojiMetadataLoader

import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.FileInputStream
import java.util.concurrent.Callable

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

class EmojiFontLoader(
  val target: Any?,
  val kind: Int,
) : Callable<Any?> {

  /**
   * Any kind other than 0 or 1 takes the font path, and a target of another type fails there with
   * a ClassCastException.
   */
  override fun call(): Any? {
    when (kind) {
      0 -> return LottieCompositionFactory.fromJsonInputStreamSync(target as ByteArrayInputStream?, null)
      1 -> return LottieResult(target as LottieComposition?)
      else -> {
        val loader = target as EmojiMetadataLoader
        val fontUrl = loader.config.url
        val fontMd5 = loader.config.md5
        val file = loader.context.filesDir.resolve("emoji.ttf")

        // Reuse a previously downloaded font only while its checksum still matches.
        var cached = false
        if (file.exists()) {
          // A non-file entry at the path cannot be hashed, so it is not reused: cached stays false
          // and the font is fetched again.
          if (!file.isFile) {
            file.delete()
          } else if (EmojiMetadataLoader.md5(file) == fontMd5) {
            cached = true
          } else {
            file.delete()
          }
        }

        if (!cached) {
          val response =
              OkHttpClient.Builder().build()
                  .newCall(Request.Builder().url(fontUrl).get().build())
                  .execute()
          // A failed status stops the call before file.sink() is opened, so no new file is
          // written.
          if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("http request failed: ${response.code}")
          }
          val body = response.body ?: throw IllegalStateException("null response body")
          // use closes the sink and flushes buffered bytes before the md5 is computed below; the
          // outer use closes the body, which releases the connection.
          body.use { file.sink().buffer().use { sink ->
            val source = body.source()
            var remaining = body.contentLength()
            // Copy exactly the announced number of bytes into the file.
            while (remaining > 0L) {
              // read may return fewer bytes than asked, so the loop subtracts what arrived until
              // remaining is 0, and emitCompleteSegments pushes full segments to the file to keep
              // memory bounded.
              val read = source.read(sink.buffer, remaining)
              if (read == -1L) {
                throw EOFException()
              }
              remaining -= read
              sink.emitCompleteSegments()
            }
          } }
          // A download with the wrong hash is rejected but left on disk, where the next call's
          // checksum test deletes it.
          if (EmojiMetadataLoader.md5(file) != fontMd5) {
            throw IllegalStateException("md5 check fail")
          }
        }

        // use closes the stream once MetadataRepo.create returns, so all metadata must be read
        // inside this block.
        return SentryFileInputStream.Factory.create(FileInputStream(file), file).use { stream ->
          MetadataRepo.create(Typeface.createFromFile(file), stream)
        }
      }
    }
  }
}
