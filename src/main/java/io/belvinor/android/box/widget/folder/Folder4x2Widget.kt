/*
 * Maps a 4x2 folder widget's countLevel to a layout resource and the ordered array of view ids
 * that shortcuts are placed into. It builds on BaseFolderWidget and binds to
 * Common4x2WidgetProvider. The class only supplies the size family and this mapping, so everything
 * else it does comes from the base class. Levels 4 to 10 each pair one dedicated layout with
 * contiguous ids starting at shortcut0. Any other level falls back to the level-4 layout.
 */
package io.belvinor.android.box.widget.folder

import android.content.Context
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.widget.data.FolderWidgetData

/**
 * Passing Common4x2WidgetProvider::class to the base constructor ties this widget to that provider
 * class; the widget keeps no fields of its own.
 */
class Folder4x2Widget(context: Context) :
    BaseFolderWidget(context, Common4x2WidgetProvider::class) {

    /**
     * Reports the size family as "medium" for this 4x2 size.
     */
    override fun widgetFamily(): String = "medium"

    /**
     * Returns the layout id first and the slot ids second. Slot counts for levels 4 through 10 are
     * 4, 10, 12, 21, 24, 36 and 40, so the count is set per layout rather than derived from the
     * level. Adding a level means writing out its array by hand.
     */
    override fun resolveLayouts(data: FolderWidgetData): Pair<Int, IntArray> {
        // A countLevel that is not listed, for example 3 or 11, reaches the else branch. It gets
        // the level-4 layout with four slots instead of failing.
        return when (data.countLevel) {
            // Level 4 has four slots, shortcut0 to shortcut3, and the else branch returns an
            // identical pair.
            4 -> Pair(
                R.layout.app_widget_folder_4x2_4,
                intArrayOf(
                    R.id.shortcut0,
                    R.id.shortcut1,
                    R.id.shortcut2,
                    R.id.shortcut3
                )
            )

            // Level 5 jumps from four to ten slots, shortcut0 to shortcut9.
            5 -> Pair(
                R.layout.app_widget_folder_4x2_5,
                intArrayOf(
                    R.id.shortcut0,
                    R.id.shortcut1,
                    R.id.shortcut2,
                    R.id.shortcut3,
                    R.id.shortcut4,
                    R.id.shortcut5,
                    R.id.shortcut6,
                    R.id.shortcut7,
                    R.id.shortcut8,
                    R.id.shortcut9
                )
            )

            // Level 6 has twelve slots, shortcut0 to shortcut11.
            6 -> Pair(
                R.layout.app_widget_folder_4x2_6,
                intArrayOf(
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
                    R.id.shortcut11
                )
            )

            // Level 7 has 21 slots, shortcut0 to shortcut20, an odd count unlike the even counts
            // around it.
            7 -> Pair(
                R.layout.app_widget_folder_4x2_7,
                intArrayOf(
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
                    R.id.shortcut20
                )
            )

            // Level 8 has 24 slots, shortcut0 to shortcut23.
            8 -> Pair(
                R.layout.app_widget_folder_4x2_8,
                intArrayOf(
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
                    R.id.shortcut23
                )
            )

            // Level 9 has 36 slots, shortcut0 to shortcut35.
            9 -> Pair(
                R.layout.app_widget_folder_4x2_9,
                intArrayOf(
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
                    R.id.shortcut24,
                    R.id.shortcut25,
                    R.id.shortcut26,
                    R.id.shortcut27,
                    R.id.shortcut28,
                    R.id.shortcut29,
                    R.id.shortcut30,
                    R.id.shortcut31,
                    R.id.shortcut32,
                    R.id.shortcut33,
                    R.id.shortcut34,
                    R.id.shortcut35
                )
            )

            // Level 10 is the largest with 40 slots, shortcut0 to shortcut39. In every branch the
            // ids run contiguously from shortcut0, so array position i always holds slot shortcut
            // i.
            10 -> Pair(
                R.layout.app_widget_folder_4x2_10,
                intArrayOf(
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
                    R.id.shortcut24,
                    R.id.shortcut25,
                    R.id.shortcut26,
                    R.id.shortcut27,
                    R.id.shortcut28,
                    R.id.shortcut29,
                    R.id.shortcut30,
                    R.id.shortcut31,
                    R.id.shortcut32,
                    R.id.shortcut33,
                    R.id.shortcut34,
                    R.id.shortcut35,
                    R.id.shortcut36,
                    R.id.shortcut37,
                    R.id.shortcut38,
                    R.id.shortcut39
                )
            )

            else -> Pair(
                R.layout.app_widget_folder_4x2_4,
                intArrayOf(
                    R.id.shortcut0,
                    R.id.shortcut1,
                    R.id.shortcut2,
                    R.id.shortcut3
                )
            )
        }
    }
}
