package io.belvinor.android.box.data

import android.app.PendingIntent
import android.graphics.drawable.Icon
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.links.ModelParcelCreator

/**
 * One posted notification shown on the island: its id, the posting package, title and text, the
 * two icons and the intent its tap runs.
 */
@Keep
data class NotificationData(
    val id: String = "",
    val packageName: String = "",
    val title: String = "",
    val content: String = "",
    val smallIcon: Icon? = null,
    val largeIcon: Icon? = null,
    val pendingIntent: PendingIntent? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes must match the order CREATOR reads them back; the icons and the
     * intent travel with their class names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(packageName)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeParcelable(smallIcon, flags)
        dest.writeParcelable(largeIcon, flags)
        dest.writeParcelable(pendingIntent, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = ModelParcelCreator(19)
    }
}
