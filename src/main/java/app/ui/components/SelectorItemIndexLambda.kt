package app.ui.components

import app.ui.lazy.ItemContentType

/**
 * 按索引读取列表项的懒加载列表 lambda
 *
 * @param mode 为 1 时返回 [ItemContentType] 对该项的结果，其余情况读取该项后返回 null
 * @param items 列表项
 */
class SelectorItemIndexLambda(
    private val mode: Int,
    private val items: ArrayList<*>
) : (Int) -> Any? {

    /**
     * Defaults mode to 1, the content-type lookup.
     */
    constructor(items: ArrayList<*>) : this(1, items)

    override fun invoke(index: Int): Any? {
        return when (mode) {
            0 -> {
                // 仅读取该项（索引越界时抛出异常）
                items[index]
                null
            }
            // An out-of-range index throws before a result is built.
            1 -> ItemContentType(items[index])
            else -> {
                // Behaves the same as mode 0.
                items[index]
                null
            }
        }
    }
}
