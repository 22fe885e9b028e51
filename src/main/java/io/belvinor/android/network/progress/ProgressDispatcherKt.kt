@file:JvmName("ProgressDispatcherKt")

package io.belvinor.android.network.progress

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

// Unwraps context wrappers until the hosting Activity is reached.
internal fun findActivity(context: Context): Activity = when (context) {
  is Activity -> context
  is ContextWrapper -> findActivity(context.baseContext)
  else -> error("could not find activity from context")
}
