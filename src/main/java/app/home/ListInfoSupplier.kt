/*
 * Builds a value from a list on demand, chosen by type: a readable string for logging, a
 * ListHolder, or the list size for any other type.
 */
package app.home

import app.state.ListHolder
import org.json.JSONObject

class ListInfoSupplier(private val list: List<*>, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "当前添加TAB一览:${list}"
            }

            1 -> {
                // An empty list or a pair without a JSONObject yields null here, and toString on
                // null gives the text "null".
                val pair = list.getOrNull(0) as Pair<*, *>?
                val json = pair?.second as JSONObject?
                json.toString()
            }

            7 -> {
                "rememberApplicationSelectorState source ${list.toMutableList()}"
            }

            11 -> {
                ListHolder(list)
            }

            else -> {
                list.size
            }
        }
    }
}
