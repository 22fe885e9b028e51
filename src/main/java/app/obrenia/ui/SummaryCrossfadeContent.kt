/*
 * Renders the bottom area for one PermissionState. RequestPermission gets the permission stage,
 * PermissionIdle gets the recommendation stage, and every other state gets the generating stage.
 */
package app.obrenia.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryCrossfadeContent(
    val onAction: (PrepareViewModel.Action) -> Unit,
    val context: Context,
    val onShare: () -> Unit,
    val viewModel: CoroutineScope,
    val sheetState: ModalBottomSheetState,
) : @Composable (PermissionState) -> Unit {

    @Composable
    override fun invoke(state: PermissionState) {
        if (state is RequestPermission) {
            val granted = state.granted
            // Proceeds once the permission is granted, otherwise opens the system settings for it
            val onRequestClick = remember<() -> Unit>(context, state, onShare) {
                {
                    if (state.granted) {
                        onShare()
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a context
                        // that may not be an Activity.
                        context.startActivity(
                            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            requestPermissionStageBottom(
                modifier = null,
                request = granted,
                onAction = onAction,
                onShareClick = onRequestClick,
            )
        } else if (state is PermissionIdle) {
            // recommend app
            val onRecommendClick = remember<() -> Unit>(viewModel, sheetState) {
                { viewModel.launch { sheetState.show() } }
            }
            recommendAppStageBottom(
                modifier = null,
                onAction = onRecommendClick,
            )
        } else {
            // Reached for Generating, SummaryResult and any other PermissionState.
            generatingStageBottom(
                modifier = null,
            )
        }
    }
}
