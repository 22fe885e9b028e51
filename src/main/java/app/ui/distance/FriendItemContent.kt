/*
 * Renders one user as a FriendItem row inside a lazy list. The row is marked selected when the
 * user's id appears in the current friend-id list. A click passes the view model, the user and
 * both states to DialogActionRunner with 6.
 */
package app.ui.distance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.belvinor.android.box.data.User

import app.standby.DialogActionRunner

class FriendItemContent(
    private val user: User,
    private val expandedState: State<User>,
    private val onSelect: ShareFriendsViewModel,
    private val friendIdsState: State<List<String>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading friendIdsState.value during composition subscribes this item to the list, so its
        // selected mark recomposes whenever the ids change.
        val contains = friendIdsState.value.contains(user.id)
        FriendItem(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .clickable(
                    onClick = { DialogActionRunner(onSelect, user, expandedState, friendIdsState, 6).invoke() }
                ),
            friend = user,
            selected = contains
        )
    }
}
