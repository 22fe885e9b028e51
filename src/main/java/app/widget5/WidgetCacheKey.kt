/*
 * Builds a widget cache key, for example buildKey("clock", "small") gives "clock|small|false".
 */
package app.widget5

fun buildKey(widgetType: String, widgetFamily: String): String {
    return "$widgetType|$widgetFamily|false"
}
