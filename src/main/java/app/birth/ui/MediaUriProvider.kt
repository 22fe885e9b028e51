/*
 * Builds one ScreenRecordObserver for the activity, watching the MediaStore collection chosen by
 * caseIndex and handing each uri to the matching BirthActivityHandler case. Any index other than 0
 * to 2 selects external video.
 */
package app.birth.ui

import android.provider.MediaStore
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

class MediaUriProvider(
    val activity: BirthAnimationActivity,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast from (Any?) -> Any? to (Uri) -> Unit is unchecked under JVM erasure, so
                // it does not fail, and the handler cases used here return Unit for a Uri
                // argument.
                ScreenRecordObserver(
                    activity,
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    BirthActivityHandler(activity, 0) as (android.net.Uri) -> Unit
                )
            }
            1 -> {
                ScreenRecordObserver(
                    activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    BirthActivityHandler(activity, 2) as (android.net.Uri) -> Unit
                )
            }
            2 -> {
                ScreenRecordObserver(
                    activity,
                    MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                    BirthActivityHandler(activity, 3) as (android.net.Uri) -> Unit
                )
            }
            else -> {
                ScreenRecordObserver(
                    activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    BirthActivityHandler(activity, 1) as (android.net.Uri) -> Unit
                )
            }
        }
    }
}
