package app.renlevel.setting

import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class RenleVelLoadCoroutine(
    private val activity: RenleVelSettingActivity
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The form SettingsContentLambda remembers for LaunchedEffect (its continuation is null there). */
    constructor(activity: RenleVelSettingActivity, completion: Continuation<*>?) : this(activity)

    /** LaunchedEffect's block in compiled form: runs the load below in the effect's coroutine. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { this@RenleVelLoadCoroutine.invoke() }.startCoroutineUninterceptedOrReturn(completion)

    suspend operator fun invoke() {
        val viewModel = activity.previewViewModel
        // If onLoadData throws, maxCountFlow keeps its previous value.
        val data = activity.renderWidgetPreview()
        viewModel.itemsMutableState.update {
            data
        }
    }
}
