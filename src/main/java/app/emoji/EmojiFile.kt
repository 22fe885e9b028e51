/*
 * Pairs an emoji file's URL with the MD5 digest string expected for it.
 */
package app.emoji

data class EmojiFile(
    val url: String,
    val md5: String
)
