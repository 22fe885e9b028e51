/*
 * Describes a video by two URLs, with optional width, height and Picture that default to null;
 * @Parcelize generates the Parcelable code.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import io.belvinor.android.box.data.base.Picture
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Video(
        val url: String,
        val previewUrl: String,
        val width: Int? = null,
        val height: Int? = null,
        val photo: Picture? = null,
) : Parcelable
