package app.photo.setting

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.fliptime.PhotoPickerFragment
import app.fliptime.PreviewClickHandler
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts one target to the callback form its caller needs. Kinds 20, 21, 28 and 29 wrap a Kotlin
 * function: as an rx Function (flatMap, kind 20) its result is the next source, as a Consumer
 * (doOnNext) the value is just handed on. Kind 24 is the gallery result of [PhotoPickerFragment]:
 * a picked image is applied like a photo from the selector (PreviewClickHandler kind 1).
 */
class PhotoWatermarkCallback(private val target: Any, private val kind: Int) :
    Consumer<Any>, Function<Any, ObservableSource<Any>>, ActivityResultCallback<Uri?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        (target as (Any?) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> =
        (target as (Any?) -> Any?).invoke(value) as ObservableSource<Any>

    override fun onActivityResult(result: Uri?) {
        val fragment = target as PhotoPickerFragment
        // A cancelled pick delivers null and changes nothing.
        if (result == null || !fragment.hasBinding()) return
        PreviewClickHandler(fragment.binding, 1).invoke(result.toString())
    }
}
