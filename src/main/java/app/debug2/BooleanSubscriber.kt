package app.debug2

import app.widget4.DeviceUtils
import java.io.IOException

class BooleanSubscriber(private val key: String, private val value: String?, private val index: Int
) : o0oOO0Oo.OooOOO0_2 {
    @Throws(IOException::class)
    override fun subscribe(emitter: o0oOO0Oo.OooOO0o_2?) {
        // Both branches are identical. value!! throws before anything is emitted when value is
        // null.
        when (index) {
            0 -> {
                (emitter as o0Ooo0oo.OooOO0_2).OooO0O0(DeviceUtils.extractAudioTrack(key, value!!))
                (emitter as o0Ooo0oo.OooOO0_2).OooO0OO()
            }

            else -> {
                (emitter as o0Ooo0oo.OooOO0_2).OooO0O0(DeviceUtils.extractAudioTrack(key, value!!))
                (emitter as o0Ooo0oo.OooOO0_2).OooO0OO()
            }
        }
    }
}
