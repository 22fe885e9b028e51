/*
 * Rebuilds objects from a Parcel for one of thirty classes, picked by the integer type fixed when
 * the creator is built. createFromParcel and newArray switch on the same numbers, so one creator
 * both reads objects and makes arrays of a single class. Codes 0 through 28 have their own
 * branches; any other value, including a negative one, falls to the else branch, which builds
 * CatWeatherLives. Most branches hand the parcel to the class's own CREATOR, its Parcel
 * constructor or a parcelize-generated creator. The rest read fields inline, so they must read
 * values in exactly the order and types the writer wrote them, or every later read shifts.
 */
package parcelable

import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.meizu.cloud.pushsdk.handler.MessageV3
import com.meizu.cloud.pushsdk.handler.MessageV4
import com.meizu.cloud.pushsdk.handler.e.j.a
import com.meizu.cloud.pushsdk.handler.e.j.b
import com.meizu.cloud.pushsdk.handler.e.j.c
import com.meizu.cloud.pushsdk.handler.e.j.f
import com.meizu.cloud.pushsdk.handler.e.j.g
import com.meizu.cloud.pushsdk.handler.e.j.h
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import io.belvinor.android.box.data.AggRecommendData
import io.belvinor.android.box.data.AggRecommendResponse
import io.belvinor.android.box.data.Alive
import io.belvinor.android.box.data.AliveResponse
import io.belvinor.android.box.data.BottleData
import io.belvinor.android.box.data.BottleResponse
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.CatWeatherForcast
import io.belvinor.android.box.data.CatWeatherLives
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.Image
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.data.Radiation
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable creator shared by several types; [type] selects which one is built.
 */
class TypedParcelCreator(
    val type: Int
): Parcelable.Creator<Any> {
    /**
     * The else branch makes the when exhaustive, so an unknown type never throws here; it decodes
     * the bytes as CatWeatherLives instead.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        0 -> {
            // Passes the parcel to the class's static CREATOR, which consumes that object's fields
            // and leaves the read position just past them.
            BinaryFrame.CREATOR.createFromParcel(parcel)
        }
        1 -> {
            ChapterFrame.CREATOR.createFromParcel(parcel)
        }
        2 -> {
            ChapterTocFrame.CREATOR.createFromParcel(parcel)
        }
        3 -> {
            CommentFrame.CREATOR.createFromParcel(parcel)
        }
        4 -> {
            GeobFrame.CREATOR.createFromParcel(parcel)
        }
        5 -> {
            InternalFrame.CREATOR.createFromParcel(parcel)
        }
        6 -> {
            MlltFrame.CREATOR.createFromParcel(parcel)
        }
        7 -> {
            PrivFrame.CREATOR.createFromParcel(parcel)
        }
        8 -> {
            // Reads a non-null string, then a nullable string, then a string array copied into an
            // immutable list; a null first string or a null array makes the !! throw
            // NullPointerException.
            TextInformationFrame(
                parcel.readString()!!,
                parcel.readString(),
                ImmutableList.copyOf(parcel.createStringArray()!!)
            )
        }
        9 -> {
            UrlLinkFrame.CREATOR.createFromParcel(parcel)
        }
        10 -> {
            DrmInitData.CREATOR.createFromParcel(parcel)
        }
        11 -> {
            // The class's Parcel constructor reads its own fields, so nothing is read here.
            MessageV3(parcel)
        }
        12 -> {
            MessageV4(parcel)
        }
        13 -> {
            // Fills three int fields on a fresh instance in write order; reading one int too few
            // or too many would misalign the rest of the parcel.
            a().apply {
                OooO0o0 = parcel.readInt()
                OooO0o = parcel.readInt()
                OooO0oO = parcel.readInt()
            }
        }
        14 -> {
            b().apply {
                OooO0o0 = parcel.readString()
                // readParcelable uses the given class loader to find the nested object's class;
                // each nested object is read in place, between the surrounding fields.
                OooO0o = parcel.readParcelable(a::class.java.classLoader)
                OooO0oO = parcel.readParcelable(f::class.java.classLoader)
            }
        }
        15 -> {
            c().apply {
                OooO0o0 = parcel.readParcelable(MessageV3::class.java.classLoader)
                OooO0o = parcel.readString()
                OooO0oO = parcel.readInt()
                OooO0oo = parcel.readInt()
            }
        }
        16 -> {
            f().apply {
                OooO0oO = false
                OooO0o0 = parcel.readString()
                OooO0o = parcel.readString()
                // Decodes a byte as a boolean: 0 gives false and any other value, such as 1, gives
                // true.
                OooO0oO = parcel.readByte()!!.toInt() != 0
                OooO0oo = parcel.readString()
                OooO = parcel.readString()
            }
        }
        17 -> {
            g().apply {
                OooO0o0 = parcel.readInt()
                OooO0o = parcel.readByte()!!.toInt() != 0
                // createStringArrayList gives null when the writer wrote a null list, so this
                // field can end up null.
                OooO0oO = parcel.createStringArrayList()
                OooO0oo = parcel.readParcelable(b::class.java.classLoader)
                OooO = parcel.readString()
            }
        }
        18 -> {
            h().apply {
                OooO0o0 = parcel.readParcelable(b::class.java.classLoader)
                OooO0o = parcel.readString()
                OooO0oO = parcel.readInt()
            }
        }
        19 -> {
            Album(parcel)
        }
        20 -> {
            Item(parcel)
        }
        21 -> {
            // A nullable nested object is preceded by an int flag: 0 means null and nothing more
            // is read, any other value means an Image follows. Lists are written as an int count
            // followed by the elements.
            AggRecommendData(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<ExploreItemData<ExploreItemDefaultEntry>>(count).apply {
                        // The count read just before sizes the list and sets how many elements
                        // follow; a count of 0 gives an empty list and reads nothing more.
                        repeat(count) {
                            // The generic argument is erased at run time, so this cast checks only
                            // that the object is an ExploreItemData.
                            add(ExploreItemData.CREATOR.createFromParcel(parcel)!! as ExploreItemData<ExploreItemDefaultEntry>)
                        }
                    }
                },
                parcel.readInt().let { count ->
                    ArrayList<MaterialItem?>(count).apply {
                        repeat(count) {
                            // Each element has its own presence flag, so a count of 2 with flags 1
                            // and 0 yields a list holding one item, then null.
                            add(if (parcel.readInt() == 0) null else parcelableCreator<MaterialItem>().createFromParcel(parcel)!!)
                        }
                    }
                }
            )
        }
        22 -> {
            // The wrapped object is read directly with no presence flag, so the writer must always
            // have written a non-null value.
            AggRecommendResponse(
                parcelableCreator<AggRecommendData>().createFromParcel(parcel)!!
            )
        }
        23 -> {
            // Reads a string, an int and a double, then two nested objects inline, each without a
            // presence flag.
            Alive(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                Radiation.CREATOR.createFromParcel(parcel)!!,
                parcelableCreator<CatWeatherLives>().createFromParcel(parcel)!!
            )
        }
        24 -> {
            AliveResponse(
                parcelableCreator<Alive>().createFromParcel(parcel)!!
            )
        }
        25 -> {
            // Two ints followed by one non-null string.
            BottleData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }
        26 -> {
            BottleResponse(
                parcelableCreator<BottleData>().createFromParcel(parcel)!!
            )
        }
        27 -> {
            // The forecast list uses two levels: a presence flag, then the count. Flag 1 with
            // count 3 reads three forecasts. Flag 0 gives null and reads no count.
            CatWeatherEntry(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<CatWeatherLives>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<CatWeatherForcast>(count).apply {
                        repeat(count) {
                            add(parcelableCreator<CatWeatherForcast>().createFromParcel(parcel)!!)
                        }
                    }
                },
                parcel.readString()
            )
        }
        28 -> {
            // Seven non-null strings, an int array, then one more non-null string; a null in any
            // of them makes the !! throw.
            CatWeatherForcast(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createIntArray()!!,
                parcel.readString()!!
            )
        }
        else -> {
            // Reached for every type outside 0 to 28; reads nine non-null strings.
            CatWeatherLives(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }

    /**
     * Returns an array typed to the same class createFromParcel builds for this type, so callers
     * that read typed arrays get the right element class; every slot starts as null.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> {
            arrayOfNulls<BinaryFrame>(size)
        }
        1 -> {
            arrayOfNulls<ChapterFrame>(size)
        }
        2 -> {
            arrayOfNulls<ChapterTocFrame>(size)
        }
        3 -> {
            arrayOfNulls<CommentFrame>(size)
        }
        4 -> {
            arrayOfNulls<GeobFrame>(size)
        }
        5 -> {
            arrayOfNulls<InternalFrame>(size)
        }
        6 -> {
            arrayOfNulls<MlltFrame>(size)
        }
        7 -> {
            arrayOfNulls<PrivFrame>(size)
        }
        8 -> {
            arrayOfNulls<TextInformationFrame>(size)
        }
        9 -> {
            arrayOfNulls<UrlLinkFrame>(size)
        }
        10 -> {
            arrayOfNulls<DrmInitData>(size)
        }
        11 -> {
            arrayOfNulls<MessageV3>(size)
        }
        12 -> {
            arrayOfNulls<MessageV4>(size)
        }
        13 -> {
            arrayOfNulls<a>(size)
        }
        14 -> {
            arrayOfNulls<b>(size)
        }
        15 -> {
            arrayOfNulls<c>(size)
        }
        16 -> {
            arrayOfNulls<f>(size)
        }
        17 -> {
            arrayOfNulls<g>(size)
        }
        18 -> {
            arrayOfNulls<h>(size)
        }
        19 -> {
            arrayOfNulls<Album>(size)
        }
        20 -> {
            arrayOfNulls<Item>(size)
        }
        21 -> {
            arrayOfNulls<AggRecommendData>(size)
        }
        22 -> {
            arrayOfNulls<AggRecommendResponse>(size)
        }
        23 -> {
            arrayOfNulls<Alive>(size)
        }
        24 -> {
            arrayOfNulls<AliveResponse>(size)
        }
        25 -> {
            arrayOfNulls<BottleData>(size)
        }
        26 -> {
            arrayOfNulls<BottleResponse>(size)
        }
        27 -> {
            arrayOfNulls<CatWeatherEntry>(size)
        }
        28 -> {
            arrayOfNulls<CatWeatherForcast>(size)
        }
        else -> {
            // Matches the else branch of createFromParcel, so out-of-range types still pair
            // objects and arrays of the same class.
            arrayOfNulls<CatWeatherLives>(size)
        }
    }
}
