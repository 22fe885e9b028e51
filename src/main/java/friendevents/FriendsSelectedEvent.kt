package friendevents

import io.belvinor.android.box.data.User

/** Event-bus event: the friends picked on the friend list page. */
class FriendsSelectedEvent(val users: List<User>)
