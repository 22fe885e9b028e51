package app.bundle

import android.content.Context
import android.util.DisplayMetrics

/** Receiver form of [screenMetrics] (the display metrics of this context's screen). */
fun Context.screenMetrics(): DisplayMetrics = screenMetrics(this)
