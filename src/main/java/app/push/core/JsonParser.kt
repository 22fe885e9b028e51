package app.push.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The app's one Gson. fromJson is forgiving: a null, empty or malformed string gives null
 * (malformed ones are printed) instead of throwing, so callers read cached JSON and fall back when nothing usable is stored.
 */
object JsonParser {
    private val gson = Gson()

    @JvmStatic
    fun getInstance(): JsonParser = this

    @JvmStatic
    fun getGson(): Gson = gson

    fun <T> fromJson(classOfT: Class<out T>, json: String?): T? {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /** The type of a List of [elementClass], for reading JSON arrays through [getGson]. */
    @JvmStatic
    fun getListType(elementClass: Class<*>): Type =
        TypeToken.getParameterized(List::class.java, elementClass).type
}
