/*
 * Reads the emoji font's host, path and MD5 from the application's manifest meta-data, builds an
 * https URL from them, and initializes EmojiCompat with a config whose metadata loader fetches
 * that file. As an androidx.startup Initializer with no dependencies, it can run before any other
 * initializer.
 */
package belvinor.android.utils.emoji

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.emoji2.text.EmojiCompat
import androidx.startup.Initializer
import app.emoji.EmojiConfig
import app.emoji.EmojiFile
import app.emoji.EmojiInitCallback
import app.emoji.EmojiMetadataLoader

class BelvinorEmojiCompatInitializer : Initializer<Unit> {

  override fun create(context: Context) {
    val metaData = context.packageManager.getApplicationInfo(
      context.packageName,
      PackageManager.GET_META_DATA
    )
      .metaData

    // All three keys must be present: requireNotNull throws IllegalArgumentException during
    // startup when any of them is missing.
    val domain = requireNotNull(metaData.getString("belvinor.android.utils.emoji.font.domain"))
    val path = requireNotNull(metaData.getString("belvinor.android.utils.emoji.font.key"))
    val md5 = requireNotNull(metaData.getString("belvinor.android.utils.emoji.font.md5"))

    val emojiPath = Uri.Builder()
      .scheme("https")
      .authority(domain)
      .path(path)
      .build()
      .toString()

    val emojiFile = EmojiFile(emojiPath, md5)
    val config = EmojiConfig(EmojiMetadataLoader(context, emojiFile))
    config.registerInitCallback(EmojiInitCallback())

    EmojiCompat.init(config)
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }
}
