package io.belvinor.android.box.widget.folder

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget.data.FolderWidgetData

/**
 * The 2x2 folder widget supplies only its family and the table that maps countLevel to a layout.
 * A small folder shows a square grid: level n has n x n slots (source.ApplicationComparator's
 * small rows, levels 2 to 5).
 */
class Folder2x2Widget(context: Context) :
    BaseFolderWidget(context, Common2x2WidgetProvider::class) {

    override fun widgetFamily(): String = "small"

    /**
     * Each array's length is the number of shortcut slots at that level. Every id in an array has
     * to exist in the paired layout.
     */
    override fun resolveLayouts(data: FolderWidgetData): Pair<Int, IntArray> {
        // Any countLevel outside 2–5 falls back to the level 3 layout, the level a new small
        // folder starts with.
        return when (data.countLevel) {
            2 -> Pair(R.layout.app_widget_folder_2x2_2, slots(4))
            4 -> Pair(R.layout.app_widget_folder_2x2_4, slots(16))
            5 -> Pair(R.layout.app_widget_folder_2x2_5, slots(25))
            else -> Pair(R.layout.app_widget_folder_2x2_3, slots(9))
        }
    }

    /** The first [count] slot ids, shortcut0 onwards. */
    private fun slots(count: Int): IntArray = SLOT_IDS.copyOf(count)

    private companion object {
        val SLOT_IDS = intArrayOf(
            R.id.shortcut0,
            R.id.shortcut1,
            R.id.shortcut2,
            R.id.shortcut3,
            R.id.shortcut4,
            R.id.shortcut5,
            R.id.shortcut6,
            R.id.shortcut7,
            R.id.shortcut8,
            R.id.shortcut9,
            R.id.shortcut10,
            R.id.shortcut11,
            R.id.shortcut12,
            R.id.shortcut13,
            R.id.shortcut14,
            R.id.shortcut15,
            R.id.shortcut16,
            R.id.shortcut17,
            R.id.shortcut18,
            R.id.shortcut19,
            R.id.shortcut20,
            R.id.shortcut21,
            R.id.shortcut22,
            R.id.shortcut23,
            R.id.shortcut24
        )
    }
}
