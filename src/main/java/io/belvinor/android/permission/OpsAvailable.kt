/*
 * Defines checks and requests for auto-start, starting activities from the background, and
 * floating windows, each taking a Context.
 */
package io.belvinor.android.permission

import android.content.Context

interface OpsAvailable {
    fun isSupportRequestAutoStart(context: Context): Boolean

    fun requestAutoStart(context: Context)

    fun isBackgroundStartActivityGranted(context: Context): Boolean

    fun requestBackgroundStartActivity(context: Context)

    fun isFloatingWindowGranted(context: Context): Boolean

    fun requestFloatingWindow(context: Context)
}
