/*
 * Builds debug messages lazily from whatever value the shared Ref.ObjectRef holds when invoke
 * runs, with the constructor's type code picking the branch; code 3 instead dismisses a bottom
 * sheet fragment and returns Unit.
 */
package app.island

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.belvinor.android.box.data.FilmMusicItem
import io.belvinor.android.box.data.KugouFilmMusicItem
import io.belvinor.android.box.data.MiguFilmMusicItem
import kotlin.jvm.internal.Ref

class LyricDebugSupplier(
    @JvmField val ref: Ref.ObjectRef<*>,
    @JvmField val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Codes 0 to 2 and any unknown code cast the element to one item type, so a ref holding
        // another type throws ClassCastException; a null element or field is appended as the text
        // "null".
        when (type) {
            0 -> {
                val item = ref.element as KugouFilmMusicItem?
                return "requestLyric searchMusic Kugou music?.mid " + item?.albumID
            }
            1 -> {
                val item = ref.element as MiguFilmMusicItem?
                return "requestLyric searchMusic Migu music?.mid " + item?.lyricUrl
            }
            2 -> {
                val item = ref.element as FilmMusicItem?
                return "requestLyric searchMusic 网易 music?.mid " + item?.id
            }
            3 -> {
                val fragment = ref.element as BottomSheetDialogFragment?
                if (fragment != null) {
                    fragment.dismiss()
                }
                return Unit
            }
            4 -> return "componentName " + ref.element
            5 -> return "isHyperOs: " + ref.element
            else -> {
                val item = ref.element as FilmMusicItem?
                return "requestLyric searchMusic 网易 music?.mid " + item?.id
            }
        }
    }
}
