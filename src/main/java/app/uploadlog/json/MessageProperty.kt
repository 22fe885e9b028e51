/*
 * Holds one field's JSON name, reflective accessors and default value.
 */
package app.uploadlog.json

import java.lang.reflect.Method

data class MessageProperty(
    val fieldName: String,
    val getter: Method,
    val has: Method?,
    val defaultValue: Any
)
