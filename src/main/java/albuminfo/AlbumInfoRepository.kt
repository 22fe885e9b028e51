package albuminfo

import io.belvinor.android.box.data.User
import io.reactivex.Observable

/**
 * The shared album's info about the signed-in user (nickname, avatar, friends) as the album pages
 * last loaded it. The profile page ([app.picker2.ImagePickerFragment]) edits that info, so it
 * calls [reset] and the next album load fetches it again.
 */
class AlbumInfoRepository private constructor() {

    /** The cached album info; null means dirty (never loaded, or reset since). */
    @Volatile
    var albumInfo: User? = null
        private set

    fun isDirty(): Boolean = albumInfo == null

    /** Emits the cached info, or, when dirty, runs [fetch] and caches what it emits. */
    fun loadIfDirty(fetch: Observable<User>): Observable<User> =
        albumInfo?.let { Observable.just(it) } ?: fetch.doOnNext { albumInfo = it }

    /** Drops the cached info, so the next [loadIfDirty] fetches it again. */
    fun reset() {
        albumInfo = null
    }

    companion object {
        private val instance = AlbumInfoRepository()

        @JvmStatic
        fun getInstance(): AlbumInfoRepository = instance
    }
}
