package app.push.config

import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import android.media.MediaExtractor
import android.media.MediaFormat

import java.io.IOException
import java.util.ArrayList

/**
 * Holds push configuration information. The second constructor uses the same
 * class to open a media source and select its first video track.
 */
class PushConfigInfo {
    // Common properties for both initialization methods
    var mIntervalHour: Int = 0
    /**
     * In media mode this holds the track duration in microseconds, not a request timestamp.
     */
    var mRequestTime: Long = 0

    // Properties from default constructor
    private var mShieldPackageList: ArrayList<String>? = null
    private var mWhitePackageList: ArrayList<String>? = null
    private var mShieldConfigList: ArrayList<ShieldConfig>? = null

    // Properties from media extractor constructor
    var mContext: Context? = null
    var mExtractor: MediaExtractor? = null
    var mMediaFormat: MediaFormat? = null
    private var mVideoTrackIndex = 0

    // Flag to determine which constructor was used
    private val isMediaExtractorMode: Boolean

    /**
     * Default constructor
     */
    constructor() {
        isMediaExtractorMode = false
    }

    /**
     * Constructor that opens a MediaExtractor on the given data source and selects its first video track
     * @param context The application context
     * @param contentSchemeUri The data source to extract from
     */
    constructor(context: Context, contentSchemeUri: String?) {
        isMediaExtractorMode = true
        mContext = context
        try {
            mExtractor = MediaExtractor()
            // A null source throws NullPointerException, which the IOException handler does not
            // catch.
            mExtractor!!.setDataSource(contentSchemeUri!!)
            for (trackIndex in 0 until mExtractor!!.trackCount) {
                mMediaFormat = mExtractor!!.getTrackFormat(trackIndex)
                // Only the first track whose MIME type starts with "video/" is selected; a track
                // with no MIME type throws.
                if (mMediaFormat?.getString(MediaFormat.KEY_MIME)!!.startsWith(
                        "video/",
                        false
                    )
                ) {
                    mExtractor!!.selectTrack(trackIndex)
                    mVideoTrackIndex = trackIndex
                    mRequestTime = mMediaFormat?.getLong(MediaFormat.KEY_DURATION) ?: 0L
                    break
                }
            }
        } catch (e: IOException) {
            // Failure is printed and the extractor released, leaving mExtractor and mMediaFormat null.
            e.printStackTrace()
            mExtractor?.release()
            mExtractor = null
            mMediaFormat = null
        }
    }

    /**
     * Adds a shield configuration to the list
     * @param config The shield configuration to add
     */
    fun addShieldConfig(config: ShieldConfig) {
        if (mShieldConfigList == null) {
            mShieldConfigList = ArrayList()
        }
        mShieldConfigList!!.add(config)
    }

    /**
     * Checks if the current time is within the interval
     * @return true if within interval, false otherwise
     */
    fun isWithinInterval(): Boolean {
        // The hour product is Int arithmetic: 24 gives 86,400,000 ms, but 597 or more overflows.
        // Zero in either field always yields false.
        return mRequestTime != 0L && mIntervalHour != 0 && mRequestTime + mIntervalHour * 3600000 > System.currentTimeMillis()
    }

    override fun toString(): String {
        // Media mode has no config fields to show, so it falls back to the default identity
        // string.
        return if (isMediaExtractorMode) {
            super.toString()
        } else {
            "PushConfigInfo{" +
                    "mRequestTime=" + mRequestTime +
                    "mIntervalHour=" + mIntervalHour +
                    "mShieldPackageList=" + mShieldPackageList +
                    "mWhitePackageList=" + mWhitePackageList +
                    "mShieldConfigList=" + mShieldConfigList +
                    '}'
        }
    }

    companion object {
        /**
         * Static utility method to convert Image to byte array
         * @param image The Image to convert
         * @return Byte array representation of the image
         */
        fun imageToByteArray(image: Image): ByteArray {
            val cropRect = image.cropRect
            val format = image.format
            val imageWidth = cropRect.width()
            val imageHeight = cropRect.height()
            val planes = image.planes
            // E.g. 640x480 YUV_420_888 at 12 bits per pixel gives 460,800 bytes: Y, then
            // interleaved chroma.
            val data = ByteArray(imageWidth * imageHeight * ImageFormat.getBitsPerPixel(format) / 8)
            // Sized to the luma row stride; chroma row reads must fit within it.
            val rowData = ByteArray(planes[0].rowStride)
            var channelOffset = 0
            var outputStride = 1
            for (i in planes.indices) {
                when (i) {
                    0 -> {
                        channelOffset = 0
                        outputStride = 1
                    }

                    1 -> {
                        // V starts at w*h and U at w*h+1, each with stride 2, giving VUVU order
                        // (NV21).
                        channelOffset = imageWidth * imageHeight + 1
                        outputStride = 2
                    }

                    2 -> {
                        channelOffset = imageWidth * imageHeight
                        outputStride = 2
                    }
                }
                val buffer = planes[i].buffer
                val rowStride = planes[i].rowStride
                val pixelStride = planes[i].pixelStride
                // Chroma planes are half size, so width, height and crop offsets are halved.
                val shift = if (i == 0) 0 else 1
                val width = imageWidth shr shift
                val height = imageHeight shr shift
                buffer.position(rowStride * (cropRect.top shr shift) + pixelStride * (cropRect.left shr shift))
                for (row in 0 until height) {
                    var length: Int
                    if (pixelStride == 1 && outputStride == 1) {
                        length = width
                        buffer.get(data, channelOffset, length)
                        channelOffset += length
                    } else {
                        // Reads only up to the last sampled byte, e.g. width 320 with pixel stride
                        // 2 reads 639 bytes, so the final row does not run past the buffer.
                        length = (width - 1) * pixelStride + 1
                        buffer.get(rowData, 0, length)
                        for (col in 0 until width) {
                            data[channelOffset] = rowData[col * pixelStride]
                            channelOffset += outputStride
                        }
                    }
                    // Skips row padding except after the last row, where the buffer may end before
                    // the padding.
                    if (row < height - 1) {
                        buffer.position(buffer.position() + rowStride - length)
                    }
                }
            }
            return data
        }
    }
}
