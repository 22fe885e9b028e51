/*
 * Acts as a video-info transform. It runs the info through a helper pipeline, forces the shared
 * width and height refs to even values, logs the crop setup, and returns a copy built with those
 * sizes.
 */
package app.video

import airpods.scanner.AppHelper
import app.media4.VideoInfo
import app.media4.VideoInfoTransform
import app.prefs2.AppUtils
import java.io.File
import kotlin.jvm.internal.Ref

class EvenDimensionFilter(val cropLeft : Float, val cropTop : Float, val cropRight : Float, val cropBottom : Float, val outputFile : File, val leftRef : Ref.IntRef, val topRef : Ref.IntRef): VideoInfoTransform {
    val pipeline: AppHelper = AppHelper(10)
    override fun apply2(info: VideoInfo): VideoInfo {
        val transformedInfo = pipeline.apply2(info)
        // Round odd sizes down to the next even value
        if ((leftRef.element and 1) == 1) {
            // The refs are shared with the caller, so the caller sees the rounded value, and a
            // later call leaves it as it is; for example, 721 becomes 720.
            leftRef.element--
        }
        if ((topRef.element and 1) == 1) {
            topRef.element--
        }
        AppUtils.setLogTag(null, OutputFileDescriber(cropLeft, cropTop, cropRight, cropBottom, outputFile, leftRef, topRef))
        return VideoInfo.copy(transformedInfo, leftRef.element, topRef.element, 0, 0f, 24)
    }
}
