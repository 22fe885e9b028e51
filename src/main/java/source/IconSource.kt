package source

/**
 * Where a folder shortcut icon comes from: an app Drawable, a cached file or a local path.
 */
sealed interface IconSource {
    /** True when the source is used as it is, without further processing. */
    val isRaw: Boolean

    /** The wrapped Drawable, File or path. */
    val source: Any
}
