/*
 * Parcelable theme record; @Parcelize generates the parceling code, so User must be parcelable
 * too.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DesktopThemeData(
    val id: String,
    val title: String,
    val previewImg: String,
    val description: String,
    val user: User
) : Parcelable
