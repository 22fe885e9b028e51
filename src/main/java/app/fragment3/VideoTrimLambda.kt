/*
 * Serves two callbacks for TimeSettingFragment. Id 0 copies Bundle arguments into the fragment and
 * into the VideoUtils settings. Any other id sets up the trimmer view from the binding. The setup
 * branch plays the path stored in title by branch 0, so it shows the chosen video only after the
 * arguments have been read.
 */
package app.fragment3

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.core.view.ViewCompat
import ui.tutorial.StatusBarInsetsListener
import app.ui.binding.VideoTrimBinding
import app.video.VideoUtils
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

internal class VideoTrimLambda(
    private val fragment: TimeSettingFragment,
    private val id: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val bundle: Bundle = value as Bundle
                // The flag is read but its value is not used
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                fragment.exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                if (fragment.isAdded) {
                    // A controller is created here only if the fragment is already added.
                    // Otherwise none is created at this point.
                    fragment.controller = fragment.createController()
                }
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                // A missing path is stored as an empty string, never null.
                fragment.title = bundle.getString("video_file_path") ?: ""
                VideoUtils.second =
                        bundle.getLong("video_trimmer_min_shoot_duration")
                VideoUtils.frameCount = bundle.getInt("video_trimmer_max_shoot_time")
                VideoUtils.framePrefix = bundle.getString("video_trimmer_output_type") ?: ""
                VideoUtils.columnCount = bundle.getInt("video_trimmer_max_count_range")
                return Unit
            }
            else -> {
                val videoTrimBinding: VideoTrimBinding = value as VideoTrimBinding
                // The insets listener is attached to the root of the fragment's own binding
                // property, not to the binding passed in as the value.
                ViewCompat.setOnApplyWindowInsetsListener(
                        (fragment.binding as VideoTrimBinding).rootLayout, StatusBarInsetsListener())
                val trimmerView: VideoTrimmerView = videoTrimBinding.trimmerView
                trimmerView.setOnTrimVideoListener(fragment)
                // The same parsed Uri is given to both the trimmer and its inner VideoView. The
                // VideoView calls are skipped when the trimmer has no VideoView.
                val parse: Uri = Uri.parse(fragment.title)
                trimmerView.videoUri = parse
                val videoView: VideoView? = trimmerView.videoView
                videoView?.setVideoURI(parse)
                videoView?.requestFocus()
                return Unit
            }
        }
    }
}
