/*
 * Collects SpanConfig entries in insertion order, each configured by an optional block before it
 * is stored.
 */
package app.spans

// Класс для добавления спеннов
class SpanBuilder() {
    val spans: MutableList<SpanConfig> = mutableListOf()

    fun addSpan(text: String, block: (SpanConfig.() -> Unit)?) {
        val span = SpanConfig(text)
        block?.invoke(span)
        spans.add(span)
    }
}
