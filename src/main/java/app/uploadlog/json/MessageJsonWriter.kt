/*
 * Writes a protobuf-lite message into a JSONObject by reflection. It finds fields from the class's
 * *_FIELD_NUMBER constants and pairs each field with its get and has methods and with its value on
 * DEFAULT_INSTANCE. It then writes only fields that are set and differ from that default, and
 * recurses into nested messages.
 */
package app.uploadlog.json

import com.google.protobuf.MessageLite
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.Locale
import kotlin.reflect.KClass

object MessageJsonWriter {

    private val cache = HashMap<KClass<*>, List<MessageProperty>>()

    fun writeMessage(message: MessageLite, jsonObject: JSONObject) {
        val properties = cache[message::class] ?: run {
            val messageClass = message::class.java
            val fields = messageClass.declaredFields
            val defaultInstance = runCatching {
                val field =
                    messageClass.getDeclaredField("DEFAULT_INSTANCE")
                        .apply { isAccessible = true }
                field.get(null)
            }.getOrNull() ?: return
            val list = mutableListOf<MessageProperty>()
            // Properties are discovered through the generated *_FIELD_NUMBER constants
            for (field in fields) {
                // A failure on one field is printed and skipped, and the remaining fields are
                // still processed.
                runCatching {
                    val name = field.name
                    if (!name.endsWith("_FIELD_NUMBER")) return@runCatching
                    // Example: USER_ID_FIELD_NUMBER gives fieldName user_id and the getter name
                    // getUserId.
                    val fieldName =
                        name.replace("_FIELD_NUMBER", "").lowercase(Locale.ROOT)
                    val upperCamelName =
                        fieldName.lowercase(Locale.ROOT)
                            .split("_").joinToString(
                                separator = "",
                                transform = CapitalizeFirst
                            )
                    val getter =
                        messageClass.getMethodOrNull("get$upperCamelName") ?: return@runCatching
                    val has = messageClass.getMethodOrNull("has$upperCamelName")
                    // Fields whose getter returns null on the default instance are left out.
                    val defaultValue = getter.invoke(defaultInstance) ?: return@runCatching
                    list += MessageProperty(fieldName, getter, has, defaultValue)
                }.onFailure {
                    it.printStackTrace()
                }
            }
            list
        }

        for (p in properties) {
            // Fields with a has method are skipped unless it returns true; fields without one rely
            // on the default check below.
            if (p.has != null && p.has.invoke(message) != true) continue
            when (val value = p.getter.invoke(message)) {
                is MessageLite -> {
                    jsonObject.put(p.fieldName, JSONObject().also {
                        writeMessage(value, it)
                    })
                }
                // The comparison uses equals, so an int field holding 0 is omitted when its
                // default is 0.
                p.defaultValue -> continue
                else -> {
                    jsonObject.put(p.fieldName, value)
                }
            }
        }
    }

}

/**
 * Returns null instead of throwing when no public method with that name and those parameter types
 * exists.
 */
fun Class<*>.getMethodOrNull(name: String, vararg types: Class<*>): Method? {
    return runCatching {
        getMethod(name, *types)
    }.getOrNull()
}
