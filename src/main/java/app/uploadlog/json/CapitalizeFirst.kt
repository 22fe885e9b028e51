package app.uploadlog.json

import java.util.Locale

/**
 * "foo" becomes "Foo". A string that is empty or starts with anything other than a lowercase
 * letter comes back unchanged.
 */
object CapitalizeFirst : Function1<String, String> {
    override fun invoke(char: String): String {
        if (char.isEmpty()) return char
        val firstChar = char[0]
        if (!firstChar.isLowerCase()) return char
        return buildString {
            val titleChar = firstChar.titlecaseChar()
            // Titlecase differs from uppercase only for some letters, such as the digraph ǆ.
            // Elsewhere the root locale decides the uppercase form.
            if (titleChar != firstChar.uppercaseChar()) {
                append(titleChar)
            } else {
                append(char.substring(0, 1).uppercase(Locale.ROOT))
            }
            append(char.substring(1))
        }
    }
}
