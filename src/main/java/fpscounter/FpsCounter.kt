/*
 * Shows the frame rate in a TextView by counting Choreographer frame callbacks and writing the
 * rate about every half second. Each doFrame posts itself again, so counting keeps running once it
 * has been started.
 */
package fpscounter

import android.view.Choreographer
import android.view.Choreographer.FrameCallback
import android.widget.TextView
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS

internal class FpsCounter(private val fpsView: TextView) : FrameCallback {
  val choreographer: Choreographer = Choreographer.getInstance()
  private var lastTimeMillis: Long = 0
  private var frameCount = 0

  override fun doFrame(frameTimeNanos: Long) {
    val epochNowMillis = MILLISECONDS.convert(frameTimeNanos, NANOSECONDS)
    // The first frame only sets the start time.
    if (lastTimeMillis > 0) {
      val diff = epochNowMillis - lastTimeMillis
      frameCount++
      if (diff > 500) {
        // Example: 31 frames over 510 ms gives 31*1000/510 = 60 Hz, because the division is
        // integer.
        val fps = (frameCount * 1000 / diff).toInt()
        lastTimeMillis = epochNowMillis
        frameCount = 0
        fpsView.text = "$fps Hz"
      }
    } else {
      lastTimeMillis = epochNowMillis
    }
    choreographer.postFrameCallback(this)
  }
}
