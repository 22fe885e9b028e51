/*
 * Shows the friend picker and seeds its view model with the preselected user ids taken from the
 * intent. In single mode, a non-empty select_user_id becomes a one-element list; in multi mode, or
 * when the id is missing or empty, the list is empty. Registration on the event bus is paired with
 * unregistration in onDestroy, and a ClosePageEvent finishes the page.
 */
package io.belvinor.android.box.ui.distance

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.Subscribe
import app.ui.distance.ShareFriendsViewModel as FriendsViewModel
import helper.ActivityHelper
import io.belvinor.android.box.base.BaseActivity
import kotlinx.coroutines.launch
import pageevents.ClosePageEvent
import androidx.activity.enableEdgeToEdge
import app.ui.distance.FriendsListScreen

class FriendsListActivity : BaseActivity() {
    /**
     * The factory runs on first access, which comes after handleIntent in onCreate has set
     * selectedUserIds. Later intents update the selection through setCurrentSelectedUserIds
     * instead.
     */
    private val friendsViewModel by viewModels<FriendsViewModel> { app.ui.distance.ShareFriendsViewModelFactory(selectedUserIds) }
    private var selectedUserIds: List<String> = emptyList()
    private fun handleIntent(intent: Intent) {
        val isSingleMode = intent.getBooleanExtra("select_friend_is_single_mode", true)
        this.selectedUserIds =
            if (isSingleMode) {
                intent.getStringExtra("select_user_id")?.takeIf { it.isNotEmpty() }
                    ?.let { listOf(it) } ?: emptyList()
            } else {
                emptyList()
            }
        // Runs in lifecycleScope, so the update is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            if (isSingleMode) {
                friendsViewModel.setCurrentSelectedUserIds(selectedUserIds)
            } else {
                friendsViewModel.setCurrentSelectedUserIds(emptyList())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.registerEvents(this)
        enableEdgeToEdge()
        handleIntent(intent)
        setContent {
            FriendsListScreen(friendsViewModel)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.unregisterEvents(this)
    }

    @Subscribe
    fun onEvent(event: ClosePageEvent) {
        finish()
    }
}
