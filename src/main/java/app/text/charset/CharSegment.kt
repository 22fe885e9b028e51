package app.text.charset

/**
 * 文本分段结果
 */
data class CharSegment(
    val source: CharSequence,
    val start: Int,
    val end: Int,
    val type: TextCharKind
)
