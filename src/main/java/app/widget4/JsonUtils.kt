/*
 * Converts between JSON text and objects with Gson. Every call uses customGson when it is set and
 * defaultGson otherwise, and input text is first trimmed and has a leading byte order mark
 * removed. The single-object readers print any error and return null. The list reader throws when
 * the document is malformed or is not an array, but it skips each element that fails to convert.
 */
package app.widget4

import com.google.gson.JsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type
import java.util.LinkedList

object JsonUtils {

    @JvmField
    val defaultGson = Gson()
    @JvmField
    var customGson: Gson? = null

    /**
     * 把json对象转换成bean对象
     *
     * @param classOfT bean的类型
     * @param json     json对象
     * @return bean对象
     */
    @JvmStatic
    fun <T> fromJson(classOfT: Class<T>?, json: String?): T? {
        try {
            // customGson is read on every call, so assigning it later changes all later
            // conversions.
            val gson = customGson ?: defaultGson
            return gson.fromJson(stripBom(json), classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun fromJsonType(json: String?, type: Type?): Any? {
        try {
            val gson = customGson ?: defaultGson
            return gson.fromJson<Any>(stripBom(json), type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 把json对象转换为bean list
     *
     * @param classOfT bean的类型
     * @param json     json类型
     * @return bean列表
     */
    @JvmStatic
    fun <T> fromJsonList(classOfT: Class<T>?, json: String?): LinkedList<T> {
        val list = LinkedList<T>()
        val reader = StringReader(stripBom(json))
        val element: JsonElement

        try {
            val jsonReader = JsonReader(reader)
            element = JsonParser.parseReader(jsonReader)
            // The peek makes trailing content fail, so "[1] [2]" is rejected rather than read as
            // its first array.
            if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonSyntaxException("Did not consume the entire document.")
            }
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {

            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }

        // Null or blank input parses as JsonNull and is rejected here as well, so the list reader
        // never returns an empty list for missing text.
        if (element !is JsonArray) {
            throw IllegalStateException("Not a JSON Array: $element")
        } else {
            for (item in element) {
                var temp: T? = null
                try {
                    val gson = customGson ?: defaultGson
                    // An element that throws is printed and skipped, and a JSON null element
                    // converts to null and is dropped, so [{"a":1}, null] yields a one-item list.
                    temp = gson.fromJson(item, classOfT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (temp != null) {
                    list.add(temp)
                }
            }
            return list
        }
    }

    /**
     * Serializes [obj] with the active Gson instance and trims the result.
     */
    @JvmStatic
    fun toJson2(obj:Any?):String{
        val gson = customGson ?: defaultGson
        return gson.toJson(obj).trim()
    }

    /**
     * Trims the string and removes a leading byte order mark.
     */
    @JvmStatic
    fun stripBom(str:String?):String{
        return (str ?: "").trim().removePrefix("\uFEFF")
    }
}
