package app.params

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide string values of the request layer (such as the server time offset "t_offset"),
 * kept apart per instance id; a null instance id is the default instance.
 */
object ParamProvider {
    private val values = ConcurrentHashMap<String, String>()

    private fun keyOf(instanceId: String?, key: String) = if (instanceId == null) key else "$instanceId|$key"

    @JvmStatic
    fun getValue(instanceId: String?, key: String): String? = values[keyOf(instanceId, key)]

    @JvmStatic
    fun setValue(instanceId: String?, key: String, value: String) {
        values[keyOf(instanceId, key)] = value
    }
}
