/*
 * Rebuilds the saved app list from JSON. If the first entry has an "appPackage" key, the whole
 * array is mapped by field name through JsonUtils. Otherwise each object's values are read in
 * key-iteration order as package, label, and two booleans, with no icon. Any error falls back to
 * name-based mapping.
 */
package app.selector

import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.JsonUtils
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import org.json.JSONArray

object AppListParser {

    @JvmStatic
    fun parseApps(savedJson: String?): List<ApplicationData> {
        // savedJson must not be null; the !! throws otherwise.
        val pkgs = AppSettings.get("[]", savedJson!!)
        try {
            val arr = JSONArray(pkgs)
            val len = arr.length()
            // An empty array returns an empty list without reaching the mapping code.
            if (len > 0) {
                val firstItem = arr.get(0)
                if (AppUtils.toJsonObject(firstItem).has("appPackage")) {
                    return JsonUtils.fromJsonList(ApplicationData::class.java, pkgs)
                }
                // Entries without "appPackage" are read by the position of their values
                fun jsonFields(obj: Any): ArrayList<Any?> {
                    val result = ArrayList<Any?>()
                    val json = AppUtils.toJsonObject(obj)
                    for (key in json.keys()) {
                        result.add(json.get(key))
                    }
                    return result
                }
                val res = ArrayList<ApplicationData>()
                // A missing field or a value of the wrong type throws here, and the catch below
                // then retries the whole text with name-based mapping.
                for (i in 0 until len) {
                    val fields = jsonFields(arr.get(i))
                    res.add(
                        ApplicationData(
                            fields[0] as String,
                            fields[1] as String,
                            null,
                            fields[2] as Boolean,
                            fields[3] as Boolean
                        )
                    )
                }
                return res
            }
            return emptyList()
        } catch (e: Throwable) {
            // Catches Throwable, so a bad cast in the positional path and a JSON parse error both
            // end here.
            return JsonUtils.fromJsonList(ApplicationData::class.java, pkgs)
        }
    }
}
