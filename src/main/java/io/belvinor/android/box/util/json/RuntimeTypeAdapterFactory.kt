package io.belvinor.android.box.util.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Lets Gson write and read the subclasses of [baseType] through the base type: the JSON object
 * carries its subclass label in the "type" field. Each label is registered with
 * [registerSubtype]; a label already present in the written object (the classes' own type
 * property) is kept as it is.
 */
class RuntimeTypeAdapterFactory<T : Any>(private val baseType: Class<T>) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = Streams.parse(reader)
                val labelElement = element.asJsonObject.get(TYPE_FIELD)
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $TYPE_FIELD")
                val label = labelElement.asString
                @Suppress("UNCHECKED_CAST")
                val delegate = labelToDelegate[label] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                return delegate.fromJsonTree(element)
            }

            override fun write(out: JsonWriter, value: R) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val srcType = (value as Any).javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (!jsonObject.has(TYPE_FIELD)) {
                    jsonObject.add(TYPE_FIELD, JsonPrimitive(label))
                }
                Streams.write(jsonObject as JsonElement, out)
            }
        }.nullSafe()
    }

    private companion object {
        const val TYPE_FIELD = "type"
    }
}
