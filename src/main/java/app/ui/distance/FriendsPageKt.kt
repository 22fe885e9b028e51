/*
 * Shows the user's friends as a selectable list, grouped under header rows, and lets them confirm
 * which friends to share with. FriendsListScreen reads its list, selection, and submitting flags
 * from ShareFriendsViewModel and asks it to reload friends on every resume. Tapping a row passes
 * the row's current selection to changeSelected, and FriendItem draws each row from that
 * selection. The confirm button opens a dialog, and confirming posts the selected User objects on
 * the default EventBus inside a ListBox. A group header appears only the first time its key is
 * seen, so grouping depends on the order of friendsState.
 */
@file:JvmName("FriendsPageKt")

package app.ui.distance

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.compose.clickableOnce
import coil.compose.AsyncImage
import app.router.BoxRouter
import app.ui.base.CommonCenterTitleLayout
import app.util2.AppUtils
import app.widget.ListBox
import lifecycle.LifecycleEffect
import org.greenrobot.eventbus.EventBus
import com.bradalor.birth.R
import io.belvinor.android.box.data.User

/**
 * Builds the whole screen: a title bar and list in a column, with the empty-state message and the
 * bottom button bar drawn over them in the same Box.
 */
@Composable
@JvmName("friendsListScreen")
fun FriendsListScreen(
    viewModel: ShareFriendsViewModel,
) {
    val context = LocalContext.current
    // Each collectAsState recomposes the screen whenever its flow emits, so the list, the
    // checkmarks and the warning icon follow the view model.
    val friends by viewModel.friendsState.collectAsState()
    val userIds by viewModel.userIdsState.collectAsState()
    val isSubmitting by viewModel.isSubmittingState.collectAsState()
    val isLoading by viewModel.isLoadingState.collectAsState()

    // The fetch runs on every resume, not just the first. Returning from the friend-management
    // route therefore reloads the list.
    LifecycleEffect(null, onResume = {
        viewModel.fetchFriends()
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The back action finishes the host only when the context is an Activity; otherwise
            // the click does nothing.
            CommonCenterTitleLayout(
                title = stringResource(R.string.my_shared_friends),
                rightIcon = {
                    Image(
                        painter = painterResource(id = io.belvinor.android.box.R.drawable.ic_album),
                        contentDescription = null,
                        modifier = Modifier
                            .clickableOnce {
                                // Passes the shared-friends title to the Album route under the
                                // "page" key.
                                val bundle = bundleOf("page" to context.getString(R.string.shared_friends_title))
                                AppUtils.XRouter.route(context, BoxRouter.Route.Album(bundle))
                            }
                            .size(20.dp)
                    )
                },
                onBackClick = {
                    (context as? Activity)?.finish()
                }
            )
            // A zero height plus weight(1f) makes the list take all the height left under the
            // title bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp)
                    .weight(1f)
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp),
            ) {
                // Holds the group keys that already have a header. It is rebuilt each time this
                // content lambda runs. For example, keys A, A, B give header A, friend, friend,
                // header B, friend. Keys A, B, A give no second A header, so the last friend shows
                // under B.
                val insertKeys = mutableListOf<String>()
                friends.forEach { friend ->
                    if (!insertKeys.contains(friend.defaultInsertAtKey)) {
                        // Header item showing the group key on a grey band, followed by a thin
                        // divider.
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(color = colorResource(id = R.color.color_f6f6f6))
                            ) {
                                Text(text = friend.defaultInsertAtKey, fontSize = 13.sp, fontWeight = FontWeight.Bold, color = colorResource(id = R.color.dark_brown), modifier = Modifier.padding(vertical = 10.dp, horizontal = 15.dp))
                                // The padding comes before the background, so the 1dp divider is
                                // inset 10dp from each side of the band.
                                Spacer(modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(start = 10.dp, end = 10.dp)
                                    .background(colorResource(id = R.color.color_e6e6e6)))
                            }
                        }
                        // Records the key only after emitting its header, so later friends with
                        // the same key skip the header.
                        insertKeys.add(friend.defaultInsertAtKey)
                    }
                    item {
                        // The selection is read from the collected userIds when the item composes.
                        // It is passed as the current state so the view model can toggle this
                        // friend's id.
                        val hasSelected = userIds.contains(friend.userId)
                        FriendItem(
                            modifier = Modifier.clickableOnce {
                                viewModel.changeSelected(hasSelected, friend.userId)
                            },
                            friend = friend, hasSelected)
                    }
                }
            }
        }

        // Whenever the friend list is empty, an illustration and a tip are centred over the empty
        // list area.
        if (friends.isEmpty()) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.Center)
            ) {
                Image(
                    painterResource(id = R.drawable.ill_album_friends_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .width(103.dp)
                        .height(53.dp),
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.no_friends_tip),
                    color = colorResource(id = R.color.dark_brown),
                    fontSize = 14.sp
                )
            }
        }

        // The button bar is anchored 64dp above the bottom edge and drawn over the list.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 20.dp)
                .padding(bottom = 64.dp)
                .fillMaxWidth()
        ) {

            Row(
                modifier = Modifier.align(Alignment.Center)) {
                // The two buttons each use weight(1f) with zero base width, so they split the row
                // equally around the 11dp gap.
                Box(modifier = Modifier
                    .width(0.dp)
                    .weight(1f)
                    .height(52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = colorResource(id = R.color.box_brown))
                    .clickable {
                        val bundle = bundleOf(
                            "name" to context.getString(R.string.shared_friends_title)
                        )
                        // Opens the friend-management route with the shared-friends title under
                        // the "name" key.
                        AppUtils.XRouter.route(context, BoxRouter.Route.FriendsList(bundle))
                    }, contentAlignment = Alignment.Center) {
                    Row {
                        Text(text = stringResource(R.string.manager_friends), color = Color.White, fontSize = 16.sp)
                        // While a submission is pending, a white warning icon follows the button
                        // label.
                        if (isSubmitting) {
                            Spacer(modifier = Modifier.width(10.dp))
                            Image(painter = painterResource(id = R.drawable.ic_warning_white),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.width(11.dp))

                Box(modifier = Modifier
                    .width(0.dp)
                    .weight(1f)
                    .height(52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = colorResource(id = R.color.box_orange))
                    .clickable {
                        // The dialog text needs the number of selected ids.
                        val count = userIds.size

                        // If the selection size equals the friend count, the text uses the
                        // "everyone" string; otherwise it uses the number. With 5 friends and 5
                        // selected ids the dialog says everyone; with 3 ids it says 3.
                        val message = context.getString(R.string.comfirm_share_friend_warning, "${if (friends.size == count) {
                            context.getString(R.string.everyone)
                        } else {
                            "$count"
                        }}")
                        // Nothing is posted until the user confirms. Cancelling leaves the
                        // selection unchanged.
                        AppUtils.DialogUtils.show(
                            context,
                            content = message,
                            negativeString = context.getString(R.string.text_cancel),
                            positiveString = context.getString(R.string.text_confirm),
                            // Sends the chosen friends to the share-music setting page, as the
                            // ones who may see the shared songs.
                            onConfirm = { EventBus.getDefault().post(ListBox(ArrayList(friends.filter { userIds.contains(it.userId) }))) }
                        )
                    }, contentAlignment = Alignment.Center) {
                    Text(text = stringResource(id = R.string.text_confirm), color = Color.White, fontSize = 16.sp)
                }
            }
        }

    }
}


/**
 * Draws one friend row: avatar, nickname, and a check icon. The caller's modifier comes first, so
 * its click handler covers the whole rounded row.
 */
@Composable
fun FriendItem(modifier: Modifier, friend: User, selected: Boolean) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height = 70.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = colorResource(id = R.color.color_F8F8F8))
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Absolute.Left,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar URL is null when the friend has no avatar, because of the safe call on
        // avatar.
        AsyncImage(
            url = friend.avatar?.smallPicUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(shape = CircleShape)
        )

        // A zero width plus weight(1f) lets the nickname fill the space between the avatar and the
        // icon, which pushes the icon to the end of the row.
        Text(
            text = friend.nickname,
            color = AppUtils.getBoxColors().primaryText,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(start = 15.dp)
                .width(0.dp)
                .weight(1f)
        )

        // The icon and its tint both switch on selected: the accent colour when chosen, light grey
        // otherwise.
        Image(
            painter = painterResource(
                id = if (selected) {
                    R.drawable.ic_event_selected
                } else R.drawable.ic_event_unselected
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (selected) AppUtils.getBoxColors().accent else colorResource(id = R.color.color_e6e6e6)
            ),
            modifier = Modifier.size(20.dp)
        )
    }
}
