package io.belvinor.android.widget.slicetext.span.load

import android.graphics.drawable.Drawable

/** Result of an external image load for a remote image span. */
interface ImageLoadCallback {
  /** The image is loaded. */
  fun onReady(resource: Drawable)

  /** The loaded image was released and must not be drawn any more. */
  fun onClear()

  /** The load failed. */
  fun onFail()
}
