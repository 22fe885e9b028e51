package io.belvinor.android.tracking

import com.google.protobuf.MessageLite
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a protobuf-lite message into JSON by reflection on its generated accessors. Fields still
 * at their default value are left out.
 */
object EventDumper {

    private const val FIELD_DEFAULT_INSTANCE = "DEFAULT_INSTANCE"
    private const val PROPERTIES_FIELD_SUFFIX = "_FIELD_NUMBER"

    private data class MessageProperty(
        val fieldName: String,
        val getter: Method,
        val has: Method?,
        val defaultValue: Any
    )

    /**
     * Looked up by runtime class, so each message type has its own entry.
     */
    private val modelCache = HashMap<KClass<*>, List<MessageProperty>>()

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    fun dump(event: MessageLite): JSONObject {
        return JSONObject().also { dumpInternal(event, it) }
    }

    /**
     * Returns null when the class has no DEFAULT_INSTANCE field, and then dump yields an empty
     * object. A field that fails to resolve is logged and skipped without dropping the others.
     */
    private fun resolveProperties(event: MessageLite): List<MessageProperty>? {
        val cached = modelCache[event::class]
        if (cached != null) return cached
        val clazz = event.javaClass
        val fields = clazz.declaredFields
        val defaultEvent = runCatching {
            val field = clazz.getDeclaredField(FIELD_DEFAULT_INSTANCE)
            field.isAccessible = true
            field.get(null)
        }.getOrNull()
        if (defaultEvent != null) {
            return fields.mapNotNull {
                runCatching {
                    if (it.name.endsWith(PROPERTIES_FIELD_SUFFIX)) {
                        // For example, USER_ID_FIELD_NUMBER becomes user_id as the JSON key, which
                        // maps to getUserId and hasUserId.
                        val name = it.name.replace(PROPERTIES_FIELD_SUFFIX, "")
                            .lowercase(Locale.ROOT)
                        val fieldName = name.underline2Pascal()
                        val method = getMethodOrNull(clazz, "get$fieldName")
                            ?: return@mapNotNull null
                        // Null when the field has no presence method. Then only the default-value
                        // comparison decides whether it is written.
                        val has = getMethodOrNull(clazz, "has$fieldName")
                        // Fields whose getter returns null on the default instance are skipped
                        // entirely.
                        val defaultValue = method.invoke(defaultEvent)
                        if (defaultValue != null) {
                            MessageProperty(
                                fieldName = name,
                                getter = method,
                                has = has,
                                defaultValue = defaultValue
                            )
                        } else null
                    } else null
                }.onFailure { it.printStackTrace() }.getOrNull()
            }
        } else {
            return null
        }
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class, JSONException::class)
    private fun dumpInternal(event: MessageLite, output: JSONObject) {
        val properties = resolveProperties(event)
        properties?.forEach {
            // When has returns false, the field is omitted even if its getter would return a
            // value.
            if (it.has == null || it.has.invoke(event) == true) {
                val value = it.getter.invoke(event)
                // Nested messages are always written as an object, which is empty if all their
                // fields are defaults.
                if (value is MessageLite) {
                    val nestedOutput = JSONObject()
                    dumpInternal(value, nestedOutput)
                    output.put(it.fieldName, nestedOutput)
                } else {
                    if (value != it.defaultValue) {
                        output.put(it.fieldName, value)
                    }
                }
            }
        }
    }

    private fun getMethodOrNull(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
        return runCatching {
            clazz.getMethod(name, *params)
        }.getOrNull()
    }
}
