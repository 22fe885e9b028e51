package source

/**
 * True when the icon is processed for the folder (rounded corners); a raw source is used as it is,
 * so its shortcut keeps only the plain icon file.
 */
fun IconSource.isValid(): Boolean = !isRaw
