package app.sharemusic

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import app.selector.AppSelectorState
import app.ui.components.WidgetBitmapPreview
import app.ui.components.widgetSetting
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope

/**
 * The share-music widget page (plain Compose form of the decompiled ShareMusicWidgetContent): it
 * only forwards the captured states and callbacks to widgetSetting, building stable callbacks on
 * the way.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShareMusicWidgetPage(
    pagerState: PagerState,
    items: List<*>,
    onClick: () -> Unit,
    viewModel: ShareMusicViewModel,
    itemState: State<ExploreItemData<*>>,
    supportFlowState: State<Boolean>,
    supportFriendsState: State<Boolean>,
    context: Context,
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    selectorState: AppSelectorState,
    sheetState: ModalBottomSheetState,
    appsState: State<List<*>>,
    selectedFriendsState: State<List<ApplicationData>>,
) {
    val value = itemState.value
    // itemState is read a second time; a null config makes needVip false rather than throwing.
    val needVip = itemState.value.config?.needVip == true
    val supportFlow = supportFlowState.value
    // The check is rebuilt only when onClick changes, so widgetSetting otherwise gets the same
    // instance and can skip. onClick answers whether the add may go on (true), as the tree's other
    // Function0 checks do.
    val onItemClick: (() -> Unit) -> Unit = remember(onClick) {
        { next -> if ((onClick as () -> Any?)() == true) next() }
    }
    // Only a different view model instance rebuilds the insert and update actions.
    val primaryAction: suspend () -> Int = remember(viewModel) { { syncShareMusic(viewModel) } }
    val secondaryAction: suspend () -> Unit = remember(viewModel) { { handleShareMusicFlag(viewModel) } }
    @Suppress("UNCHECKED_CAST")
    widgetSetting(
        widgetData = value,
        pagerState = pagerState,
        themeData = items as List<ImageBitmap>,
        needVip = needVip,
        isEdit = supportFlow,
        // The cover preview of ShareMusicComposables.flowComposable (ShareCoverLambda).
        preview = { bitmap -> WidgetBitmapPreview(imageBitmap = bitmap) },
        setting = {
            ShareMusicWidgetSettingContent(
                supportFriendsState, context, onDismiss, coroutineScope, selectorState, sheetState,
                appsState, selectedFriendsState,
            )
        },
        onCheck = onItemClick,
        onInsert = primaryAction,
        onUpdate = secondaryAction,
    )
}
