package com.google.gson.internal

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import java.io.File

/**
 * Comparators of the app, [kind] picks one: 1 orders log files newest first (UpdateManager keeps
 * the first seven); 3 orders the app selector's list with the selected apps first, keeping the
 * list's order otherwise (the sort is stable).
 */
class NewestOrSelectedFirstComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        when (kind) {
            1 -> (b as File).lastModified().compareTo((a as File).lastModified())
            else -> (b as ApplicationData).isSelected.compareTo((a as ApplicationData).isSelected)
        }
}
