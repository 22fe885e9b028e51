/*
 * Handles the album friend screen's events, chosen by the action number: refreshing the footer,
 * switching to a search result view, loading the friend and pending lists from a server response,
 * one-time view setup, and showing a single found user. The setup branch reads the fragment's
 * fromDistance flag to paint either a light theme or a dark one. It also attaches both adapters to
 * their lists and registers the search editor listener, the text watcher and the invite code
 * long-click handler. The other branches then change the adapters' contents and the visibility of
 * the header and list layouts.
 */
package app.album.publish

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.birth.util.getDrawableRes
import app.util5.StatusBarUtils
import app.ui.binding.RecyclerFormBinding
import app.widget4.createRoundedDrawable
import app.widget4.DeviceUtils
import app.user.UserManager
import com.bradalor.birth.R
import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.data.User

class SearchStateHandler(
    private val fragment: AlbumFriendFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    /**
     * The value must match the branch: a FriendListResponse for 2, a RecyclerFormBinding for 3,
     * and a User for any number outside 0 to 3; branches 0 and 1 ignore it. A mismatched type
     * fails the cast.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                fragment.updateFooterState()
            }
            1 -> {
                // Shows the search result layout: the header becomes visible and the list layout
                // is hidden, without touching the adapters.
                fragment.binding.subtitleText.text =
                    fragment.getString(R.string.album_search_result)
                fragment.binding.headerLayout.isVisible = true
                fragment.binding.listLayout.isVisible = false
            }
            2 -> {
                val response = value as FriendListResponse
                UserManager.getInstance()
                // True exactly when the response lists at least one friend, so an empty friends
                // list clears the flag.
                UserManager.setHasFriend(response.friends.isNotEmpty())
                // Both adapters are replaced rather than appended, so this response overwrites any
                // earlier lists, including a single search hit set by the last branch.
                fragment.friendsAdapter.setList(response.friends)
                fragment.pendingAdapter.setList(response.pendingFriends)
                fragment.maxSelectCount = response.friendCapacity
                // Runs after both lists and the new capacity are stored, so the footer and pending
                // section are refreshed with this response already in place.
                fragment.updateFooterState()
                fragment.updatePendingSection()
            }
            3 -> {
                val binding = value as RecyclerFormBinding
                val friendsAdapter = fragment.friendsAdapter
                val pendingAdapter = fragment.pendingAdapter
                val searchEdit = binding.searchInput
                binding.toolbar.run {
                    // fromDistance picks the theme for this whole branch: true gives a white
                    // background with dark_brown text and back icon, and false gives a
                    // color_191919 background with white text and back icon.
                    navigationIcon =
                        DeviceUtils.tintDrawable(
                            fragment.getRootContext().getDrawableRes(R.drawable.ic_navbar_back),
                                if (fragment.fromDistance) ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.dark_brown
                                ) else Color.WHITE
                            )
                    setNavigationOnClickListener { fragment.requireActivity().finish() }
                }
                val root = binding.root.apply {
                    val top = StatusBarUtils.getStatusBarHeight(fragment.getRootContext())
                    setPadding(paddingLeft, top, paddingRight, paddingBottom)
                }
                // fromDistance is passed as the icon flag, so the status bar setting switches
                // together with the background theme below.
                StatusBarUtils.setLightStatusBarIcons(
                    fragment.requireActivity(),
                    fragment.fromDistance
                )
                if (fragment.fromDistance) {
                    root.setBackgroundResource(R.color.white)
                    binding.actionText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    // A 12f-radius rounded color_F8F8F8 background, the same shape and color the
                    // tag row gets further down in this theme.
                    binding.bottomLayout.background =
                        createRoundedDrawable(color = R.color.color_F8F8F8, radius = 12f)
                    searchEdit.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    searchEdit.setHintTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.light_brown
                        )
                    )
                    binding.subtitleText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    binding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    binding.listLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    binding.hintText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    binding.captionText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.dark_brown
                        )
                    )
                    binding.summaryText.setTextColor(
                        ContextCompat.getColor(
                            fragment.getRootContext(),
                            R.color.dark_brown
                        )
                    )
                } else {
                    // In the dark theme, titleText and hintText use the dimmer white_50 while
                    // captionText and summaryText stay full white; in the light theme all four use
                    // dark_brown.
                    root.setBackgroundResource(R.color.color_191919)
                    binding.actionText.setTextColor(Color.WHITE)
                    binding.bottomLayout.background =
                        createRoundedDrawable(color = R.color.color_262626, radius = 12f)
                    searchEdit.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    searchEdit.setHintTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white_40
                        )
                    )
                    binding.subtitleText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    binding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_191919
                        )
                    )
                    binding.listLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_191919
                        )
                    )
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white_50
                        )
                    )
                    binding.hintText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white_50
                        )
                    )
                    binding.captionText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                    binding.summaryText.setTextColor(
                        ContextCompat.getColor(
                            fragment.getRootContext(),
                            R.color.white
                        )
                    )
                }
                searchEdit.setOnEditorActionListener(SearchEditorActionListener(fragment, binding))
                binding.secondaryList.run {
                    layoutManager = LinearLayoutManager(fragment.getRootContext())
                    // Both adapters' isChecked flags copy fromDistance, so the list rows follow
                    // the same mode as the screen theme.
                    friendsAdapter.isChecked = fragment.fromDistance
                    adapter = friendsAdapter
                }
                binding.primaryList.run {
                    layoutManager = LinearLayoutManager(fragment.getRootContext())
                    pendingAdapter.isChecked = fragment.fromDistance
                    adapter = pendingAdapter
                }
                // Only the pending adapter is flagged selected; the friends adapter's isSelected
                // is left as it was.
                pendingAdapter.isSelected = true
                // Called once both adapters are attached and before the text watcher is added, so
                // the watcher's callbacks can start only after this first refresh.
                fragment.refreshSearchState()
                searchEdit.addTextChangedListener(InputTextWatcher(0, binding, fragment))

                val user = UserManager.getInstance().user
                // With no current user or no invite code, the text becomes empty rather than null.
                binding.countText.text = user?.inviteCode.orEmpty()
                binding.tagRow.isVisible = true
                // The tag row is a 12f rounded box and the code inside it is a 10f box, each
                // colored from the same fromDistance choice.
                binding.tagRow.background = createRoundedDrawable(
                    color = if (fragment.fromDistance) R.color.color_F8F8F8 else R.color.color_262626,
                    radius = 12f
                )
                binding.countText.background = createRoundedDrawable(
                    color = if (fragment.fromDistance) R.color.color_E8E8E8 else R.color.color_403B39,
                    radius = 10f
                )
                // The handler gets the user read above at setup time, and that user may be null.
                binding.countText.setOnLongClickListener(EditLongClickHandler(1, user, fragment))
            }
            else -> {
                val user = value as User
                // The friends list is replaced by this single user, so earlier friends leave the
                // adapter until an action 2 response refills it.
                fragment.friendsAdapter.setList(listOf(user))
                // The header shows only when the adapter holds items after the update.
                fragment.binding.headerLayout.isVisible = fragment.friendsAdapter.data.isNotEmpty()
                fragment.binding.listLayout.isVisible = false
                // Same subtitle as action 1, but unlike that branch this one also fills the
                // adapter before deciding whether the header shows.
                fragment.binding.subtitleText.text =
                    fragment.getString(R.string.album_search_result)
            }
        }
    }
}
