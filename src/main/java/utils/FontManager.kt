package utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

/**
 * Holds the app's bundled typeface once it has been loaded from assets. The single instance is
 * created by the application on first use.
 */
class FontManager(context: Context) {
    val assets: AssetManager = context.assets

    var typeface: Typeface? = null

    companion object {
        @JvmStatic
        @Volatile
        var instance: FontManager? = null
    }
}
