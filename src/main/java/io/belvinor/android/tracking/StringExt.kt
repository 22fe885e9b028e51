/*
 * String helpers that turn snake_case text into UpperCamel form.
 */
package io.belvinor.android.tracking

import java.util.Locale

/**
 * Only a lowercase first character changes, so "ab" becomes "Ab" while "1a" stays "1a".
 */
fun String.capitalize(): String {
    if (isNotEmpty()) {
        val first = this[0]
        if (first.isLowerCase()) return first.toString().uppercase(Locale.ROOT) + substring(1)
    }
    return this
}

/**
 * For example, "page_view" becomes "PageView".
 */
fun String.toUpperCamel(): String = split("_").joinToString(separator = "") { it.capitalize() }
