package app.links

import android.os.Parcel
import android.os.Parcelable
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.SharedAlbumItemData
import io.belvinor.android.box.data.Trend
import io.belvinor.android.box.data.TrendResponse
import io.belvinor.android.box.data.UrlContent
import io.belvinor.android.box.data.User
import io.belvinor.android.box.data.WidgetSlot
import io.belvinor.android.box.data.WidgetSlotFilter
import io.belvinor.android.box.data.WidgetSlotResponse
import io.belvinor.android.box.data.Word
import io.belvinor.android.box.data.WordResponse
import io.belvinor.android.box.data.base.Picture
import java.util.Date

/**
 * The second creator shared by model types, chosen by kind. Each branch reads the fields in the
 * order and encoding the type's writeToParcel writes them: a nullable object or Boolean is
 * preceded by an int flag (0 means null), a Boolean is an int where nonzero means true, a list is a
 * count followed by that many items. Any kind not listed falls through to Picture.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        0 -> SharedAlbumItemData(
            source.readString(),
            Picture.CREATOR.createFromParcel(source),
            User.CREATOR.createFromParcel(source),
            source.readSerializable() as Date,
            source.readInt() != 0,
            source.readInt()
        )
        1 -> Trend(
            source.readString(),
            source.readString()
        )
        2 -> TrendResponse(
            if (source.readInt() == 0) null else ArrayList<Trend>().apply {
                repeat(source.readInt()) { add(Trend.CREATOR.createFromParcel(source)) }
            }
        )
        3 -> UrlContent(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        4 -> User(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0
        )
        7 -> WidgetSlot(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else WidgetSlotFilter.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else ArrayList<ExploreDefaultEntryItemData>().apply {
                repeat(source.readInt()) { add(ExploreDefaultEntryItemData.CREATOR.createFromParcel(source)) }
            }
        )
        8 -> WidgetSlotFilter(
            source.createStringArrayList(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.createStringArrayList()
        )
        9 -> WidgetSlotResponse(
            ArrayList<WidgetSlot>().apply {
                repeat(source.readInt()) { add(WidgetSlot.CREATOR.createFromParcel(source)) }
            }
        )
        10 -> Word(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        11 -> WordResponse(
            Word.CREATOR.createFromParcel(source)
        )
        else -> Picture(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readFloat(),
            source.readString(),
            source.readString(),
            source.readLong(),
            source.readInt()
        )
    } as T

    override fun newArray(size: Int): Array<T> = when (kind) {
        0 -> arrayOfNulls<SharedAlbumItemData>(size)
        1 -> arrayOfNulls<Trend>(size)
        2 -> arrayOfNulls<TrendResponse>(size)
        3 -> arrayOfNulls<UrlContent>(size)
        4 -> arrayOfNulls<User>(size)
        7 -> arrayOfNulls<WidgetSlot>(size)
        8 -> arrayOfNulls<WidgetSlotFilter>(size)
        9 -> arrayOfNulls<WidgetSlotResponse>(size)
        10 -> arrayOfNulls<Word>(size)
        11 -> arrayOfNulls<WordResponse>(size)
        else -> arrayOfNulls<Picture>(size)
    } as Array<T>
}
