/*
 * Holds the share-music screen state as MutableStateFlows, most paired with a read-only StateFlow
 * view, plus the share-music widget DAO. The package's helper functions read and write these flows
 * directly, for example friendsFlow through compareAndSet loops.
 */
package app.sharemusic

import androidx.lifecycle.ViewModel
import app.renlevel.RenleVelUiActions
import app.widget4.mapState
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.repository.WidgetRepository

class ShareMusicViewModel(
    initialPosition: Int,
    widgetData: ExploreItemData<*>,
) : ViewModel() {
    val widgetDataFlow = MutableStateFlow(widgetData)
    val widgetData = widgetDataFlow.asStateFlow()
    val positionFlow = MutableStateFlow(initialPosition)
    val position = positionFlow.asStateFlow()
    /**
     * Recomputed from position via RenleVelUiActions(16) and cast to Boolean; handleShareMusicFlag
     * checks it.
     */
    val positionText = mapState(position) { RenleVelUiActions(16)(it) as Boolean }
    @JvmField
    val repository = WidgetRepository.getInstance().db.shareMusicWidgetDao()
    val selectedAppFlow = MutableStateFlow(ApplicationData.parseApps("key_share_music_selected_app"))
    val selectedApp = selectedAppFlow.asStateFlow()
    val friendsFlow = MutableStateFlow<List<User>>(emptyList())
    val friends = friendsFlow.asStateFlow()
    val expandedFlow = MutableStateFlow(false)
    val expanded = expandedFlow.asStateFlow()
    val selectedFriendsFlow = MutableStateFlow<List<User>>(emptyList())
    val selectedFriends = selectedFriendsFlow.asStateFlow()
    /**
     * Unlike the other flows, this one has no read-only view.
     */
    val previewImages = MutableStateFlow<List<androidx.compose.ui.graphics.ImageBitmap>>(emptyList())

    fun update(): Int = position.value
}
