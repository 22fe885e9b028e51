/*
 * Runnable that passes the Bitmap held in the shared reference to the fragment's
 * setBackgroundBitmap. Every kind value makes the same call, and a non-Bitmap element fails the
 * cast.
 */
package app.music.detail

import android.graphics.Bitmap
import app.ui.binding.MusicPlayerBinding2
import kotlin.jvm.internal.Ref

class BitmapApplyRunnable(
    @JvmField val fragment: IpodMusicPlayDetailFragment,
    @JvmField val binding: MusicPlayerBinding2,
    @JvmField val ref: Ref.ObjectRef<*>,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.setBackgroundBitmap(binding, ref.element as Bitmap)
            else -> fragment.setBackgroundBitmap(binding, ref.element as Bitmap)
        }
    }
}
