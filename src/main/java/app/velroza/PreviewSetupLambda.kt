/*
 * One class serves three callbacks, chosen by kind. Kind 0 registers a kind-1 instance as the
 * reporter's content-info initializer, kind 1 fills a ContentInfo builder, and any other kind
 * stores a Boolean into shownState.
 */
package app.velroza

import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo.Builder as ContentInfoBuilder
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

// kind selects which callback of the preview screen this instance serves
class PreviewSetupLambda(
    private val activity: VelroZaPreviewActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // value must have the type its branch casts to, or the as-cast throws ClassCastException.
        when (kind) {
            0 -> {
                val reporter = value as EventReporter
                reporter.contentInfoInit = PreviewSetupLambda(activity, 1)
            }
            1 -> {
                val builder = value as ContentInfoBuilder
                // The id is set only when both material and its id are non-null, while the type is
                // always set.
                activity.material?.id?.let { builder.setId(it) }
                builder.setType("audio_photo")
            }
            else -> {
                val isLandscape = value as Boolean
                activity.viewModel.shownState.value = isLandscape
            }
        }
    }
}
