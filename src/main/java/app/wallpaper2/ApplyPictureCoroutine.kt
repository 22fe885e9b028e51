/*
 * Runs FetchUrlCoroutine on the IO dispatcher with the material's picture URL, then pauses for a
 * second, clears the busy flag and shows the success toast. Any non-cancellation failure shows the
 * import-failure toast instead.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ApplyPictureCoroutine(
    private val bluetooth: MaterialData,
    private val url: Context,
    private val bluetoothLabel: MutableState<Boolean>,
    private val itemId: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val ctx = url

            // This local shadows the Context property. The catch block is outside its scope, so
            // url there is the Context again.
            val url = bluetooth.item?.picUrl

            // withContext suspends until the block returns. The block returns at once when the URL
            // is null.
            withContext(Dispatchers.IO, block = FetchUrlCoroutine(ctx, url))

            delay(1000)

            bluetoothLabel.value = false

            ToastUtils.showToast(ctx.getString(R.string.toast_apply_success))
        } catch (e: Throwable) {
            // Cancellation is rethrown so it ends the coroutine normally.
            if (e is CancellationException) throw e
            ToastUtils.showToast(url.getString(R.string.text_import_fail))

            // On failure, both itemId and bluetoothLabel are cleared here.
            itemId.value = false
            bluetoothLabel.value = false
        }
    }
}
