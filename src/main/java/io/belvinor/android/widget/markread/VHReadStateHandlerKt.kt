/*
 * Creates one VHReadStateHandler per item view on first use and caches it in a view tag for reuse.
 */
@file:JvmName("VHReadStateHandlerKt")

package io.belvinor.android.widget.markread

import android.view.View
import io.belvinor.android.widget.R

fun View.getVHReadStateHandler(): VHReadStateHandler =
    getTag(R.id.widget_rv_vh_read_state_handler) as? VHReadStateHandler
        ?: VHReadStateHandler(this).also { setTag(R.id.widget_rv_vh_read_state_handler, it) }
