package app.router

import android.app.Activity
import android.os.Bundle
import io.belvinor.android.box.ui.album.AlbumActivity
import io.belvinor.android.box.ui.distance.FriendsListActivity
import kotlin.reflect.KClass

/** The app's in-app pages that are opened by route; [XRouter] starts them. */
object BoxRouter {

    /** A page and the extras it is started with. */
    sealed class Route(val page: KClass<out Activity>, val extras: Bundle?) {
        /** The shared album. */
        class Album(extras: Bundle?) : Route(AlbumActivity::class, extras)

        /** The shared-friends list. */
        class FriendsList(extras: Bundle?) : Route(FriendsListActivity::class, extras)
    }
}
