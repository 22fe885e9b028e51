package io.belvinor.android.sdk.ktx.util

import java.io.File

/**
 * The file [name] inside this directory; a leading '/' in [name] is taken as relative.
 */
fun File.child(name: String): File = File(this, name)

/**
 * Makes sure this directory exists, creating it and its parents if needed; null if it can't be made.
 */
fun File.ensure(): File? = takeIf { it.isDirectory || it.mkdirs() }
