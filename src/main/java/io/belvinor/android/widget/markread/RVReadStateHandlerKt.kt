/*
 * Creates one RVReadStateHandler per RecyclerView on first use and caches it in a view tag. Also
 * finds the Activity behind a Context by unwrapping ContextWrapper layers.
 */
@file:JvmName("RVReadStateHandlerKt")

package io.belvinor.android.widget.markread

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.recyclerview.widget.RecyclerView
import io.belvinor.android.widget.R

fun RecyclerView.getRVReadStateHandler(): RVReadStateHandler =
    getTag(R.id.widget_rv_read_state_handler) as? RVReadStateHandler
        ?: RVReadStateHandler(this).also { setTag(R.id.widget_rv_read_state_handler, it) }

/**
 * Unwraps ContextWrapper levels until an Activity is found, or yields null.
 */
private fun Context.activityContext(): Context? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext?.activityContext()
        else -> null
    }

/**
 * Returns null when no Activity lies at the base, for example with an application context. A null
 * result stops dispatchScrolled.
 */
internal fun Context.activity(): Activity? = activityContext() as? Activity
