/*
 * Runs a widget submit inside a coroutine. It sets loadingState to true and calls
 * submitWidgetUpdate with every captured argument. Any Throwable that call throws goes to
 * ErrorHandler.handle with an ErrorCallback(1), and the finally block sets loadingState back to
 * false. The flag therefore returns to false after success, a caught error or cancellation.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.errors.ErrorHandler
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope

class SubmitActionCoroutine(
    private val context: Context,
    private val item: ExploreItemData<*>,
    private val showLoading: Boolean,
    private val enabled: Boolean,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Any?) -> Unit,
    private val onFinish: (Any?) -> Unit,
    private val standbyId: StandbyId?,
    private val callback: WidgetInfoProvider?,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            // Set before the call so the loading state is visible while the call runs.
            loadingState.value = true
            submitWidgetUpdate(
                context,
                item,
                showLoading,
                enabled,
                onSuccess,
                onFailure,
                onFinish,
                standbyId,
                callback
            )
        } catch (e: Throwable) {
            ErrorHandler.handle(1, e, ErrorCallback(1))
        } finally {
            loadingState.value = false
        }
    }

}
