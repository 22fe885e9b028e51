/*
 * A suspending function object that, when openActivity is true, looks up the Activity behind the
 * context through DeviceUtils; otherwise it does nothing.
 */
package app.ui.components

import android.app.Activity
import android.content.Context
import app.widget4.DeviceUtils
import kotlinx.coroutines.CoroutineScope

class OpenActivityContinuation(
    private val openActivity: Boolean,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (openActivity) {
            val activity: Activity = DeviceUtils.getActivity(context)
        }
    }
}
