package ui.base

/**
 * Argument keys a BindingFragment reads from its arguments. The senders put the item position
 * under "id", the widget id under "widget_id" and the explore item under "widget_data".
 */
object AppKeySpec {
    object Key {
        const val AUTO_LOAD = "auto_load"
        const val EXPLORE_ITEM_DATA = "widget_data"
        const val ITEM_SHIFT = "id"

        object ACTION {
            const val CONST_REQUEST_CODE = "widget_id"
        }
    }
}
