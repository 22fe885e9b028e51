/*
 * Rebuilds app data models from a Parcel, choosing the model by the integer kind given at
 * construction: 0 to 28 each name one class, and any other value yields ShareMusicResponse.
 * createFromParcel reads the fields in the exact order the constructor takes them and hands nested
 * models to their own creators. The parcel must therefore have been written in that same order,
 * since a mismatch shifts every later read. newArray uses the same kind mapping to allocate a
 * typed array. Each instance serves one model, and the caller must pair kind with the matching T,
 * since both results are cast unchecked.
 */
package app.links

import android.os.Parcel
import android.os.Parcelable
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.CatWeatherResponse
import io.belvinor.android.box.data.CountDownEvent
import io.belvinor.android.box.data.DesktopThemeData
import io.belvinor.android.box.data.DesktopThemeDetailData
import io.belvinor.android.box.data.DesktopThemeDetailIconData
import io.belvinor.android.box.data.ExploreBanner
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemConfigPaymentInfo
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.Goods
import io.belvinor.android.box.data.Image
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialDetailResponse
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.data.MaterialResponse
import io.belvinor.android.box.data.MovieCalendarResponse
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.data.Painting
import io.belvinor.android.box.data.PaintingResponse
import io.belvinor.android.box.data.PopularWordsResponse
import io.belvinor.android.box.data.ProductData
import io.belvinor.android.box.data.Radiation
import io.belvinor.android.box.data.SearchHotKeyword
import io.belvinor.android.box.data.Sentence
import io.belvinor.android.box.data.SentenceResponse
import io.belvinor.android.box.data.ShareMusicData
import io.belvinor.android.box.data.ShareMusicResponse
import io.belvinor.android.box.data.UrlContent
import io.belvinor.android.box.data.User
import io.belvinor.android.box.data.Video
import io.belvinor.android.box.data.base.Picture
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * UNCHECKED_CAST covers the final casts to T and Array<T>. DEPRECATION covers the readParcelable
 * and readSerializable calls that take only a class loader or nothing. IMPLICIT_CAST_TO_ANY covers
 * the when expressions, whose branches share no type but Any before the cast.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "IMPLICIT_CAST_TO_ANY")
class ModelParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    /**
     * Shared encoding rules: a Boolean is an Int where any nonzero value is true. An optional
     * object is an Int flag, where 0 means null and nothing more is read, and any other value
     * means the object follows. A list is an Int count followed by that many elements. Because T
     * is erased, the cast after the when never fails here, and a wrong kind only surfaces as a
     * ClassCastException where the caller uses the result.
     */
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // The single nested entry has no null flag, so the parcel must always carry one.
        0 -> CatWeatherResponse(
            parcelableCreator<CatWeatherEntry>().createFromParcel(source)
        )
        1 -> CountDownEvent(
            source.readString(),
            source.readString(),
            source.readString()
        )
        // User is read with no null flag after the four strings, so it is never null here, unlike
        // the flagged User reads in kinds 14 and 28.
        2 -> DesktopThemeData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            User.CREATOR.createFromParcel(source)
        )
        3 -> DesktopThemeDetailData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            User.CREATOR.createFromParcel(source),
            ArrayList<DesktopThemeDetailIconData>().apply {
                // repeat runs zero times for a count of 0 or less, giving an empty list; a count
                // of 3 reads three icon records back to back from the current position.
                repeat(source.readInt()) {
                    add(DesktopThemeDetailIconData.CREATOR.createFromParcel(source))
                }
            }
        )
        4 -> DesktopThemeDetailIconData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        // The sixth value is a Boolean stored as an Int, so 2 or -1 also read as true.
        5 -> ExploreBanner(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString()
        )
        // The list carries two Ints: a presence flag, then the count. Flag 0 gives a null list and
        // no count is read; flag 1 with count 2 reads two items.
        6 -> ExploreClassify(
            source.readString(),
            if (source.readInt() == 0) null else ArrayList<ExploreItemData<ExploreItemDefaultEntry>>().apply {
                repeat(source.readInt()) {
                    // The item's type parameter is erased at runtime, so the cast to
                    // ExploreItemData<ExploreItemDefaultEntry> is unchecked and does not inspect
                    // the entry.
                    add(ExploreItemData.CREATOR.createFromParcel(source) as ExploreItemData<ExploreItemDefaultEntry>)
                }
            }
        )
        // Both optional parts use a flag Int; the == 0 and != 0 tests are equivalent ways of
        // mapping 0 to null.
        7 -> ExploreDefaultEntryItemData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<ExploreItemConfig>().createFromParcel(
                source
            ),
            if (source.readInt() != 0) ExploreItemDefaultEntry.CREATOR.createFromParcel(
                source
            ) else null
        )
        // Two Int-coded Booleans precede a String array created from the parcel, then an optional
        // payment info behind its own flag.
        8 -> ExploreItemConfig(
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.createStringArray(),
            if (source.readInt() == 0) null else ExploreItemConfigPaymentInfo.CREATOR.createFromParcel(
                source
            )
        )
        // The Date is read as a Java-serialized object. The cast requires a non-null Date, so a
        // null or any other type throws instead of yielding null.
        9 -> ExploreItemConfigPaymentInfo(
            source.readInt() != 0,
            source.readInt() != 0,
            source.readSerializable() as Date,
            if (source.readInt() == 0) null else ArrayList<ProductData>().apply {
                repeat(source.readInt()) {
                    add(parcelableCreator<ProductData>().createFromParcel(source))
                }
            }
        )
        // The nested item is read with readParcelable, which takes its class name and null marker
        // from the parcel itself and resolves the class with ExploreItemData's class loader,
        // unlike the flag-based reads around it.
        10 -> ExploreItemData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<ExploreItemConfig>().createFromParcel(
                source
            ),
            source.readParcelable<ExploreItemData<*>>(ExploreItemData::class.java.classLoader),
            source.readInt() != 0
        )
        11 -> ExploreItemDefaultEntry(
            source.readString(),
            source.readString()
        )
        // Both lists are read as a bare count with no null flag, so they are never null; a count
        // of 0 gives an empty list.
        12 -> Goods(
            source.readString(),
            ArrayList<Image>().apply { repeat(source.readInt()) { add(parcelableCreator<Image>().createFromParcel(source)) } },
            source.readString(),
            ArrayList<UrlContent>().apply {
                repeat(
                    source.readInt()
                ) { add(UrlContent.CREATOR.createFromParcel(source)) }
            },
            source.readLong(),
            source.readString(),
            source.readString()
        )
        13 -> Image(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt()
        )
        // The optional objects follow the flag rule. The two values just before the last two
        // Strings use flags too: a flag of 0 gives null, and otherwise the next Int is taken as is
        // for the Int and compared with 0 for the Boolean. For example, the Int sequence 1, 7, 1,
        // 0 yields 7 and false, while 0, 0 yields null and null.
        14 -> MaterialData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<Video>().createFromParcel(source),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<ExploreItemConfig>().createFromParcel(
                source
            ),
            source.readString(),
            if (source.readInt() == 0) null else ExploreItemDefaultEntry.CREATOR.createFromParcel(
                source
            ),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString()
        )
        15 -> MaterialDetailResponse(
            parcelableCreator<MaterialData>().createFromParcel(source)
        )
        16 -> MaterialItem(
            parcelableCreator<MaterialData>().createFromParcel(source),
            source.readString()
        )
        // The list has no null flag, and the trailing String is read only after every item.
        17 -> MaterialResponse(
            ArrayList<MaterialItem>().apply {
                repeat(source.readInt()) {
                    add(parcelableCreator<MaterialItem>().createFromParcel(source))
                }
            },
            source.readString()
        )
        18 -> MovieCalendarResponse(
            source.readFloat(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        // The last three values use readParcelable with NotificationData's class loader, so each
        // carries its own class name in the parcel and may be null. Their types come from the
        // constructor parameters.
        19 -> NotificationData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable(NotificationData::class.java.classLoader),
            source.readParcelable(NotificationData::class.java.classLoader),
            source.readParcelable(NotificationData::class.java.classLoader)
        )
        20 -> Painting(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            Picture.CREATOR.createFromParcel(source),
            source.readString()
        )
        21 -> PaintingResponse(
            source.readString(),
            Painting.CREATOR.createFromParcel(source)
        )
        // A flag of 0 gives a null keyword list rather than an empty one.
        22 -> PopularWordsResponse(
            if (source.readInt() == 0) null else ArrayList<SearchHotKeyword>().apply {
                repeat(source.readInt()) {
                    add(SearchHotKeyword.CREATOR.createFromParcel(source))
                }
            }
        )
        23 -> ProductData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt() != 0
        )
        24 -> Radiation(
            source.readDouble(),
            source.readString()
        )
        25 -> SearchHotKeyword(
            source.readString(),
            source.readInt() != 0,
            source.readString()
        )
        26 -> Sentence(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
        // Reads in order: a flagged Sentence list, a String, then a single Sentence behind its own
        // flag.
        27 -> SentenceResponse(
            if (source.readInt() == 0) null else ArrayList<Sentence>().apply {
                repeat(source.readInt()) {
                    add(parcelableCreator<Sentence>().createFromParcel(source))
                }
            },
            source.readString(),
            if (source.readInt() != 0) parcelableCreator<Sentence>().createFromParcel(source) else null
        )
        // Picture and User are each behind a flag here. Any kind outside 0 to 28, including
        // negatives, falls to the ShareMusicResponse branch that follows, which reads one flagged
        // ShareMusicData.
        28 -> ShareMusicData(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else Picture.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null,
            source.readString()
        )
        else -> ShareMusicResponse(
            if (source.readInt() == 0) null else ShareMusicData.CREATOR.createFromParcel(source)
        )
    } as T

    /**
     * Mirrors the kind mapping of createFromParcel, so the array holds the same model.
     * arrayOfNulls gives a typed array filled with null. As with createFromParcel, a kind that
     * does not match T fails only where the caller uses the array.
     */
    override fun newArray(size: Int): Array<T> = when (kind) {
        0 -> arrayOfNulls<CatWeatherResponse>(size)
        1 -> arrayOfNulls<CountDownEvent>(size)
        2 -> arrayOfNulls<DesktopThemeData>(size)
        3 -> arrayOfNulls<DesktopThemeDetailData>(size)
        4 -> arrayOfNulls<DesktopThemeDetailIconData>(size)
        5 -> arrayOfNulls<ExploreBanner>(size)
        6 -> arrayOfNulls<ExploreClassify>(size)
        7 -> arrayOfNulls<ExploreDefaultEntryItemData>(size)
        8 -> arrayOfNulls<ExploreItemConfig>(size)
        9 -> arrayOfNulls<ExploreItemConfigPaymentInfo>(size)
        // The element type is the star-projected ExploreItemData<*> because an array type must be
        // concrete.
        10 -> arrayOfNulls<ExploreItemData<*>>(size)
        11 -> arrayOfNulls<ExploreItemDefaultEntry>(size)
        12 -> arrayOfNulls<Goods>(size)
        13 -> arrayOfNulls<Image>(size)
        14 -> arrayOfNulls<MaterialData>(size)
        15 -> arrayOfNulls<MaterialDetailResponse>(size)
        16 -> arrayOfNulls<MaterialItem>(size)
        17 -> arrayOfNulls<MaterialResponse>(size)
        18 -> arrayOfNulls<MovieCalendarResponse>(size)
        19 -> arrayOfNulls<NotificationData>(size)
        20 -> arrayOfNulls<Painting>(size)
        21 -> arrayOfNulls<PaintingResponse>(size)
        22 -> arrayOfNulls<PopularWordsResponse>(size)
        23 -> arrayOfNulls<ProductData>(size)
        24 -> arrayOfNulls<Radiation>(size)
        25 -> arrayOfNulls<SearchHotKeyword>(size)
        26 -> arrayOfNulls<Sentence>(size)
        27 -> arrayOfNulls<SentenceResponse>(size)
        28 -> arrayOfNulls<ShareMusicData>(size)
        else -> arrayOfNulls<ShareMusicResponse>(size)
    } as Array<T>
}
