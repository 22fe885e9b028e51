/*
 * Shows the user's friend list with a remaining-slots counter, and lets the user search for other
 * users by keyword. createDataSource requests the friend list; each emission passes
 * SearchStateHandler branch 0, is wrapped by DeviceUtils.decorateFlow with rootContext, then
 * passes branch 2. performSearch sends the trimmed keyword to the user search endpoint and routes
 * results through branches 4 and 1. EventBus handlers keep friendsAdapter and pendingAdapter in
 * step: a UserHolder moves a user into friends and out of pending, and a UserWrapper removes a
 * friend. After each change, updatePendingSection and updateFooterState recompute visibility and
 * the counter from the adapters' data.
 */
package app.album.publish

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.user.UserManager
import app.client.ApiClient
import ui.base.BindingFragment
import org.greenrobot.eventbus.Subscribe
import app.island.CallbackAdapter
import app.navigation.CommonUtils
import app.push.core.ToastUtils
import app.session.EmptyHolder
import app.session.UserHolder
import app.session.UserWrapper
import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.data.User
import app.ui.binding.RecyclerFormBinding
import page.PageType
import io.reactivex.Observable
import app.widget4.DeviceUtils
import com.bradalor.birth.R

class AlbumFriendFragment : BindingFragment<RecyclerFormBinding>() {

    // View model scoped to this fragment, with an explicit factory producer
    val viewModel: AlbumViewModel by run {
        // The owner is the fragment itself, and the one lazy owner is shared by the store, extras
        // and factory lambdas, so all three resolve the same instance.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy { ownerProducer() }
        createViewModelLazy(
            AlbumViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            DefaultFactoryProvider(this, owner)
        )
    }

    val friendsAdapter = FriendItemBinder()
    val pendingAdapter = FriendItemBinder()
    /**
     * The subtitle shows this minus the current friend count, e.g. 10 - 3 friends gives 7.
     */
    var maxSelectCount = 10

    var fromDistance = false

    override fun createFallbackBuilder(): (android.os.Bundle) -> Unit {
        // The comparison with true turns a missing arguments bundle into false.
        fromDistance = arguments?.getBoolean("from_distance", false) == true
        return ::applyBaseArguments
    }

    /**
     * The number passed to SearchStateHandler picks which of its branches runs; the other calls in
     * this class use 0, 1, 2 and 4.
     */
    override fun createViewReadyAction() = SearchStateHandler(this, 3)

    override fun createBindingInflater() = FriendsBindingInflater

    override fun createDataSource(): Observable<*> {
        // creates the view model
        viewModel
        // makes sure ApiClient is initialized
        ApiClient.gson
        val friends = ApiClient.getRequestOf("/v1/friends/list", FriendListResponse::class).asFlow()
        // Branch 0 sees each friend-list response before decorateFlow wraps the stream with
        // rootContext; branch 2 is attached after the wrap.
        val bound = DeviceUtils.decorateFlow(friends.doOnNext(CallbackAdapter(SearchStateHandler(this, 0), 20)), rootContext)
        return bound.doOnNext(CallbackAdapter(SearchStateHandler(this, 2), 21))
    }

    override fun getUnspecifiedPageName() = PageType.ALBUM_FRIEND

    override fun isExposureEnabled() = true

    override fun isTrackable() = true

    fun performSearch() {
        val query = binding.searchInput.text.toString().trim()
        // A blank or whitespace-only query shows a toast and sends no request.
        if (query.isEmpty()) {
            ToastUtils.show(getString(R.string.toast_input_empty))
            return
        }

        // The caption and primary list are hidden before the search starts.
        binding.captionText.visibility = View.GONE
        binding.primaryList.visibility = View.GONE

        // creates the view model
        viewModel
        val keyword = binding.searchInput.text.toString().trim()
        // makes sure ApiClient is initialized
        ApiClient.gson
        val request = ApiClient.getRequestOf("/v1/users/search", User::class)
        // Adds the keyword as the request parameter named "key".
        request.addParam(keyword, "key")
        val users = request.asFlow()
        val searchTask = users.doOnNext(CallbackAdapter(SearchStateHandler(this, 4), 22))
        // addDisposable registers the subscription with the base fragment.
        addDisposable(searchTask.doOnNext(CallbackAdapter(SearchStateHandler(this, 1), 19)).subscribe())
    }

    fun updateFooterState() {
        // listLayout is shown only when there are no friends, and is hidden once at least one
        // friend exists.
        binding.listLayout.visibility = if (friendsAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        binding.subtitleText.text = getString(R.string.album_friend_remaining_count, (maxSelectCount - friendsAdapter.data.size).toString())
        // ensures the manager exists before the flag is stored
        UserManager.getInstance()
        // Stores whether the user has at least one friend.
        UserManager.setHasFriend(!friendsAdapter.data.isEmpty())
    }

    fun updatePendingSection() {
        binding.captionText.visibility = if (pendingAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding.primaryList.visibility = if (pendingAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        binding.divider.visibility = if (pendingAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // With no pending users the divider's bias is 1 (end of its constraints); otherwise it is
        // centred at 0.5. Reassigning layoutParams makes the view apply the change.
        params.verticalBias = if (pendingAdapter.data.isEmpty()) 1f else 0.5f
        binding.divider.layoutParams = params
    }

    @Subscribe
    fun onEvent(event: UserHolder) {
        val user = event.user
        // The user is flagged as a friend before being appended to the friends list.
        user.isFriend = true
        friendsAdapter.data.add(user)
        val size = friendsAdapter.data.size
        // a header, when present, shifts the inserted position by one
        friendsAdapter.notifyItemInserted((if (friendsAdapter.hasHeaderLayout()) 1 else 0) + size - 1)
        // When the list has just gone from empty to one item, a full refresh follows the single
        // insert notification.
        if (friendsAdapter.data.size == 1) {
            friendsAdapter.notifyDataSetChanged()
        }
        // The user leaves the pending list, then both sections are recomputed.
        pendingAdapter.remove(user)
        updatePendingSection()
        updateFooterState()
    }

    @Subscribe
    fun onEvent(event: UserWrapper) {
        // Removing a friend raises the remaining count and may bring back the empty-state layout.
        friendsAdapter.remove(event.user)
        updateFooterState()
    }

    @Subscribe
    fun onEvent(event: EmptyHolder) {
        // On logout (EmptyHolder) the page closes, only when it was opened with "from_distance".
        if (fromDistance) {
            closeActivity()
        }
    }
}
