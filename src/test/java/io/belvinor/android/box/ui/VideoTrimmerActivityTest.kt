package io.belvinor.android.box.ui

import android.content.Intent
import android.media.MediaFormat
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import app.fragment3.TimeSettingFragment
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The trimmer opens on the video the user picked (with the extras the app's picker sends) and, once
 * the video is prepared, sets the trim range to the whole clip.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTrimmerActivityTest {

    @Test
    fun pickedVideoOpensWithTheWholeClipAsTrimRange() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val path = File(ctx.filesDir, "clip.mp4").path
        val intent = Intent(ctx, VideoTrimmerActivity::class.java)
            .putExtra("video_file_path", path)
            .putExtra("video_trimmer_min_shoot_duration", 1000L)
            .putExtra("video_trimmer_max_shoot_time", 10000)
            .putExtra("video_trimmer_output_type", "video")
            .putExtra("video_trimmer_max_count_range", 10)
        val activity = Robolectric.buildActivity(VideoTrimmerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TimeSettingFragment>().single()
        val trimmer: VideoTrimmerView = fragment.binding.trimmerView
        val video = shadowOf(trimmer.videoView!!)
        assertEquals(path, video.videoURIString)

        // The player reports the picked clip prepared: 8 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(8000, 0))
        val player = MediaPlayer().apply { setDataSource(path); prepare() }
        video.onPreparedListener.onPrepared(player)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0L, trimmer.mLeftProgressPos)
        assertEquals(8000L, trimmer.mRightProgressPos)
        val range = trimmer.rangeSeekBar!!
        assertEquals(0L, range.startTime)
        assertEquals(8L, range.endTime)
        player.release()
    }

    @Test
    fun gifExportWithTheStartDraggedOntoTheEndClosesItsProgressDialog() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val path = File(ctx.filesDir, "clip.mp4").path
        // The picked clip holds one 8 s video track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path),
            MediaFormat.createVideoFormat("video/avc", 320, 240).apply { setLong(MediaFormat.KEY_DURATION, 8000000L) },
            ByteArray(16))
        val intent = Intent(ctx, VideoTrimmerActivity::class.java)
            .putExtra("video_file_path", path)
            .putExtra("video_trimmer_min_shoot_duration", 1000L)
            .putExtra("video_trimmer_max_shoot_time", 10000)
            .putExtra("video_trimmer_output_type", "gif_frame")
            .putExtra("video_trimmer_max_count_range", 10)
        val activity = Robolectric.buildActivity(VideoTrimmerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TimeSettingFragment>().single()
        val trimmer: VideoTrimmerView = fragment.binding.trimmerView
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(8000, 0))
        val player = MediaPlayer().apply { setDataSource(path); prepare() }
        shadowOf(trimmer.videoView!!).onPreparedListener.onPrepared(player)
        shadowOf(Looper.getMainLooper()).idle()

        // The start is dragged onto the end, so the export has no frames to take.
        trimmer.mLeftProgressPos = trimmer.mRightProgressPos
        activity.findViewById<View>(R.id.finishBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(fragment.progressDialog!!.isShowing)
        player.release()
    }
}
