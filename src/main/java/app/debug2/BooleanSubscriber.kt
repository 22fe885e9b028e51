/*
 * Emits the result of DeviceUtils.extractAudioTrack for the stored key and value as one item and
 * then completes, each time an Observable built from this source is subscribed.
 */
package app.debug2

import app.widget4.DeviceUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException

class BooleanSubscriber(private val key: String, private val value: String?, private val index: Int
) : ObservableOnSubscribe<Any?> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (index) {
            0 -> {
                // The value must be non-null: a null value throws here before anything is emitted.
                emitter.onNext(DeviceUtils.extractAudioTrack(key, value!!))
                emitter.onComplete()
            }

            else -> {
                emitter.onNext(DeviceUtils.extractAudioTrack(key, value!!))
                emitter.onComplete()
            }
        }
    }
}
