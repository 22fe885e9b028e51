/*
 * Turns a category-request result into rows for the category selector. The response is cast to one
 * of three success types, chosen by sourceType. Entries equal to one fixed category name are
 * dropped. Each remaining entry becomes an unselected SelectorInfo handed to
 * SelectableItemDelegate.setList. Because the class is itself an (Any?) -> Unit, an instance can
 * be passed directly wherever a response callback is expected.
 */
package app.ui.callback

import app.selector2.SelectorInfo
import io.belvinor.android.box.data.VelroZaCategoriesSuccessResponse
import io.belvinor.android.box.data.BluetoothCategoriesSuccessResponse
import io.belvinor.android.box.data.WallpaperCategoriesSuccessResponse

/**
 * 分类请求响应 Mapper
 * 去掉“热门”分类后交给列表
 */
class CategoryResponseMapper(
    val callback: SelectableItemDelegate,
    val sourceType: Int,
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        // sourceType 0 expects the wallpaper response, 1 the Bluetooth one and 2 the VelroZa one,
        // while any other value falls back to the Bluetooth cast.
        when (sourceType) {
            0 -> {
                // The unchecked as-cast throws, rather than skipping, when the response is null or
                // of another type than sourceType implies.
                val successResponse = response as WallpaperCategoriesSuccessResponse
                // Every row starts unselected, and the String cast throws if data holds a
                // non-string entry.
                val infoList = successResponse.data.toMutableList()
                    .filter { it != "\u70ed\u95e8" }
                    .map { SelectorInfo(it as String, false) }
                this.callback.setList(infoList)
            }
            1 -> {
                val successResponse = response as BluetoothCategoriesSuccessResponse
                val infoList = successResponse.data.toMutableList()
                    .filter { it != "\u70ed\u95e8" }
                    .map { SelectorInfo(it as String, false) }
                this.callback.setList(infoList)
            }
            2 -> {
                val successResponse = response as VelroZaCategoriesSuccessResponse
                val infoList = successResponse.data.toMutableList()
                    .filter { it != "\u70ed\u95e8" }
                    .map { SelectorInfo(it as String, false) }
                this.callback.setList(infoList)
            }
            else -> {
                val successResponse = response as BluetoothCategoriesSuccessResponse
                val infoList = successResponse.data.toMutableList()
                    .filter { it != "\u70ed\u95e8" }
                    .map { SelectorInfo(it as String, false) }
                this.callback.setList(infoList)
            }
        }
    }
}
