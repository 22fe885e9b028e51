package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * The start command's test video (`result:clip.mp4`), as a device's media stack has it: a 2 s, 240x160 H.264 clip at
 * 12 frames a second, the sun crossing the sky over a green hill. Its file holds no real stream: the device's
 * decoders are played by Robolectric's media shadows, which get the clip here: the player (its length and size),
 * the frame grabber (a frame each 100 ms), the extractor (its video track, one sample a frame) and an H.264 decoder
 * that gives each sample's frame as a YUV 4:2:0 picture ([Decoder]). A shown VideoView's player prepares the clip
 * (the player's prepared callback) when the next step begins ([prepare]), as a device's does once the view is up.
 */
object TestVideo {
    const val WIDTH = 240
    const val HEIGHT = 160
    const val DURATION_MS = 2000
    const val FRAME_US = 1_000_000L / 12
    private val FRAMES = (DURATION_MS * 1000L / FRAME_US).toInt()
    private val videos = mutableSetOf<String>()
    private val prepared = mutableSetOf<VideoView>()

    /** The frame at [timeUs]: sky, a sun that crosses it, a green hill. */
    fun frame(timeUs: Long): Bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).also { bitmap ->
        Canvas(bitmap).apply {
            drawColor(Color.rgb(120, 190, 240))
            drawCircle(30f + 180f * timeUs / (DURATION_MS * 1000f), 45f, 22f, Paint().apply { color = Color.rgb(250, 210, 40) })
            drawOval(-60f, 100f, 300f, 260f, Paint().apply { color = Color.rgb(60, 160, 70) })
        }
    }

    fun make(file: File) {
        file.writeBytes(ByteArray(16))
        val path = file.path
        videos += path
        val source = DataSource.toDataSource(path)
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(DURATION_MS, 0))
        mapOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "$DURATION_MS", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "$WIDTH",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "$HEIGHT", MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4",
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO to "yes").forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        (0..DURATION_MS step 100).forEach { ms -> ShadowMediaMetadataRetriever.addFrame(source, ms * 1000L, frame(ms * 1000L)) }
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, WIDTH, HEIGHT).apply { setLong(MediaFormat.KEY_DURATION, DURATION_MS * 1000L) }
        // One sample a frame: the decoder's input buffers hold SAMPLE bytes, the first of each its frame's number.
        ShadowMediaExtractor.addTrack(source, format, ByteArray(FRAMES * SAMPLE) { (it / SAMPLE).toByte() })
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(SAMPLE, WIDTH * HEIGHT * 3 / 2) { input, output ->
            yuv(frame(input.get(0) * FRAME_US), output)
        })
    }

    private const val SAMPLE = 16

    /** [bitmap] as planar YUV 4:2:0 (Y, then U, then V) into [out]. */
    private fun yuv(bitmap: Bitmap, out: ByteBuffer) {
        val argb = IntArray(WIDTH * HEIGHT).also { bitmap.getPixels(it, 0, WIDTH, 0, 0, WIDTH, HEIGHT) }
        fun at(x: Int, y: Int) = argb[y * WIDTH + x].let { Triple(Color.red(it), Color.green(it), Color.blue(it)) }
        for (y in 0 until HEIGHT) for (x in 0 until WIDTH) at(x, y).let { (r, g, b) -> out.put(((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()) }
        for (u in listOf(true, false)) for (y in 0 until HEIGHT step 2) for (x in 0 until WIDTH step 2) at(x, y).let { (r, g, b) ->
            out.put((if (u) (-38 * r - 74 * g + 112 * b + 128 shr 8) + 128 else (112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte())
        }
    }

    /** The device's player prepares the test video of each VideoView shown under [root] (once). */
    fun prepare(root: View) {
        val views = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.takeIf { it.isNotEmpty() } }.flatten()
        views.filterIsInstance<VideoView>().filter { it !in prepared }.forEach { view ->
            val path = shadowOf(view).videoURIString?.let { android.net.Uri.parse(it).path } ?: return@forEach
            if (path !in videos) return@forEach
            prepared += view
            val player = MediaPlayer().apply { setDataSource(path); prepare() }
            val shadow = Shadow.extract<ShadowMediaPlayer>(player)
            ReflectionHelpers.setField(shadow, "videoWidth", WIDTH)
            ReflectionHelpers.setField(shadow, "videoHeight", HEIGHT)
            shadowOf(view).setDuration(DURATION_MS)
            shadowOf(view).onPreparedListener?.onPrepared(player)
        }
    }

    /** The extractor's sample times: one frame's time a sample (the shadow leaves them 0). */
    @Implements(MediaExtractor::class)
    class Extractor : ShadowMediaExtractor() {
        private var sample = 0L

        @Implementation
        override fun advance(): Boolean = super.advance().also { if (it) sample++ }

        @Implementation
        protected fun getSampleTime(): Long = sample * FRAME_US

        @Implementation
        protected fun seekTo(timeUs: Long, mode: Int) = Unit
    }

    /** The device's JPEG encoder of a YUV (NV21) picture, which Robolectric lacks. */
    @Implements(YuvImage::class)
    class Jpeg {
        @RealObject
        private lateinit var image: YuvImage

        @Implementation
        protected fun compressToJpeg(rect: Rect, quality: Int, stream: OutputStream): Boolean {
            val (w, h, yuv) = Triple(image.width, image.height, image.yuvData)
            val pixels = IntArray(rect.width() * rect.height()) { i ->
                val (x, y) = rect.left + i % rect.width() to rect.top + i / rect.width()
                val c = 1.164f * ((yuv[y * w + x].toInt() and 0xff) - 16)
                val vu = w * h + y / 2 * w + x / 2 * 2
                val (v, u) = (yuv[vu].toInt() and 0xff) - 128 to (yuv[vu + 1].toInt() and 0xff) - 128
                fun clamp(f: Float) = f.toInt().coerceIn(0, 255)
                Color.rgb(clamp(c + 1.596f * v), clamp(c - 0.392f * u - 0.813f * v), clamp(c + 2.017f * u))
            }
            return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
    }

    /** The decoder's output as a picture (YUV_420_888), which the shadow does not give. */
    @Implements(MediaCodec::class)
    class Decoder : ShadowMediaCodec() {
        @RealObject
        private lateinit var codec: MediaCodec

        @Implementation
        protected fun getOutputImage(index: Int): Image {
            val data = codec.getOutputBuffer(index)!!.duplicate().apply { position(0) }
            return object : Image() {
                init { mIsImageValid = true }
                val all = arrayOf(plane(data, 0, WIDTH * HEIGHT, WIDTH), plane(data, WIDTH * HEIGHT, WIDTH * HEIGHT / 4, WIDTH / 2),
                    plane(data, WIDTH * HEIGHT * 5 / 4, WIDTH * HEIGHT / 4, WIDTH / 2))
                override fun getFormat() = ImageFormat.YUV_420_888
                override fun getWidth() = WIDTH
                override fun getHeight() = HEIGHT
                override fun getTimestamp() = 0L
                override fun getTransform() = 0
                override fun getScalingMode() = 0
                override fun getPlanes(): Array<Plane> = all
                override fun close() = Unit
            }
        }

        private fun plane(data: ByteBuffer, offset: Int, size: Int, stride: Int): Image.Plane = object : Image.Plane() {
            val bytes: ByteBuffer = data.duplicate().apply { position(offset); limit(offset + size) }.slice()
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer() = bytes
        }
    }
}
