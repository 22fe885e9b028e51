package app.seeker

import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap

/**
 * Seeks within a stream whose pages carry their own positions: reports the input size it needs
 * next ([getSize], -1 when none), takes a seek target in [seek], and gives the stream's [SeekMap].
 */
interface StreamSeeker {
    fun getSize(input: ExtractorInput): Long

    fun seek(j: Long)

    fun createSeekMap(): SeekMap
}
