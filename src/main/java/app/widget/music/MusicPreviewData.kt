/*
 * Carries a music preview's name, singer name, image string and background drawable resource.
 */
package app.widget.music

import androidx.annotation.DrawableRes

data class MusicPreviewData(
    val name: String, val singerName: String, val image: String, @DrawableRes val imageBgRes: Int
)
