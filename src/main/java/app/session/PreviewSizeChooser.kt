/*
 * Picks camera preview and picture sizes from a supported-size list. Preview selection tries
 * progressively looser aspect-ratio matches among sizes compared against MAX_SIZE.
 */
package app.session

import android.util.Size
import app.camera.SizeChooser
import app.util2.AppUtils.Companion.getAspectRatio
import app.util2.AppUtils.Companion.compareArea
import app.util2.AppUtils.Companion.findClosestHeight
import app.util2.AppUtils.Companion.hasSameAspectRatio
import kotlin.math.absoluteValue

class PreviewSizeChooser : SizeChooser() {
  companion object {
    @JvmField
    val MAX_SIZE = Size(2080, 1280)
  }

  override fun selectPreviewSize(
    supportedSizes: List<Size>,
    previewSize: Size
  ): Size {
    // The first tier keeps sizes whose compareArea against MAX_SIZE is positive. It narrows them
    // to an aspect-ratio match and lets findClosestHeight choose.
    val largeSizes = supportedSizes.filter { compareArea(it, MAX_SIZE) > 0 }
    val result = largeSizes.filter { hasSameAspectRatio(it, previewSize) }
    run {
      val optimal = findClosestHeight(result, previewSize)
      if (optimal != null) return optimal
    }
    run {
      // The second tier takes the last large size whose aspect ratio differs by less than 0.15. A
      // 16:9 size (1.778) against a 4:3 request (1.333) differs by 0.444 and is rejected.
      val suboptimal = largeSizes.findLast { getAspectRatio(it).minus(getAspectRatio(previewSize)).absoluteValue < 0.15 }
      if (suboptimal != null) return suboptimal
    }

    // Throws only when supportedSizes is empty, since any non-empty list yields its first element.
    return largeSizes.lastOrNull() ?: supportedSizes.firstOrNull() ?: throw IllegalArgumentException("Camera supportedSize list is empty")
  }

  override fun selectPictureSize(
    supportedSizes: List<Size>,
    viewSize: Size
  ): Size {
    // Throws whenever findClosestHeight returns null.
    return findClosestHeight(supportedSizes, viewSize)
      ?: throw IllegalArgumentException("Camera supportedSize list is empty")
  }

  override fun getFormat(): Int {
    return 2
  }
}
