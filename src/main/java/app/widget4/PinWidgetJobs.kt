package app.widget4

import android.content.Context
import app.coroutines.SuspendBlock
import app.log.Logger
import app.widget5.BaseWidget
import io.belvinor.android.box.data.ExploreItemData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What WidgetHelper.addWidgetToHome does once a pin request went out (or was not needed): it
 * watches for the widget on the launcher through AddWidgetCheck and reports the outcome -
 * [onAddWidget] when the request is done without a check (already added, test builds),
 * [onSuccess] once the widget shows up, [onError] when it never does or the request failed.
 * [showSnack] shows the success/failure toast and tip, [fromWidget] marks an add started from a
 * widget on the desktop, and [requireLogin] (the add that needed a logged-in user) opens the
 * widget's tab of the main page afterwards. CHOICE: which of the two unnamed booleans opens that
 * page is not visible from the callers; requireLogin is off for the plain setting-page adds.
 */
class PinResultHandler(
    private val context: Context,
    private val fromWidget: Boolean,
    private val onSuccess: () -> Unit,
    private val requireLogin: Boolean,
    private val widgetData: ExploreItemData<*>,
    private val onError: () -> Unit,
    private val instance: BaseWidget<*>,
    private val canSmartWidget: Boolean,
    private val onAddWidget: () -> Unit,
    private val showSnack: Boolean,
) {
    /** [widgetId] is the widget's data row (null for widgets without one). */
    suspend fun onPinned(alreadyAdded: Boolean, widgetId: Int?) {
        AddWidgetCheck(
            alreadyAdded, onAddWidget, context, showSnack, widgetData, onError,
            widgetId, instance, fromWidget, onSuccess, requireLogin,
        ).run()
    }

    fun onFailed(throwable: Throwable) {
        Logger.log(3, null) { throwable }
        onError()
    }
}

/**
 * The launcher pin request of WidgetHelper.addWidgetToHome: a common widget whose data row is
 * already on the desktop is not pinned again; otherwise the row is taken from [originalWidgetId]
 * (or inserted) and AppWidgetManager.requestPinAppWidget goes out with the widget's preview and
 * the WidgetPinnedReceiver success callback (WidgetHelper.decorateAddWidgetResult). An add
 * started from a widget counts as a direct action; [canSmartWidget] marks the first add, whose
 * pin callback shows the tutorial/purchase page. The outcome goes to [handler].
 * The trailing continuation is the coroutine machinery's slot and is not used.
 */
class PinWidgetJob(
    private val widgetData: ExploreItemData<*>,
    private val context: Context,
    private val instance: BaseWidget<*>,
    private val originalWidgetId: () -> Any?,
    private val canSmartWidget: Boolean,
    private val fromWidget: Boolean,
    private val handler: PinResultHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({
    pinWidget(context, widgetData, instance, originalWidgetId() as Int?, fromWidget, canSmartWidget, handler)
})

/**
 * The MIUI path of WidgetHelper.addWidgetToHome (shortcut permission granted): MIUI's launcher
 * does not call the pin callback back, so the widget always gets its data row before the pin
 * request (a direct action), and AddWidgetCheck records the launcher's new instance for it.
 */
class PinWidgetFallbackJob(
    private val widgetData: ExploreItemData<*>,
    private val context: Context,
    private val instance: BaseWidget<*>,
    private val originalWidgetId: () -> Any?,
    private val canSmartWidget: Boolean,
    private val fromWidget: Boolean,
    private val handler: PinResultHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({
    pinWidget(context, widgetData, instance, originalWidgetId() as Int?, true, canSmartWidget, handler)
})

private suspend fun pinWidget(
    context: Context,
    widgetData: ExploreItemData<*>,
    instance: BaseWidget<*>,
    existingId: Int?,
    directAction: Boolean,
    isInitialAdd: Boolean,
    handler: PinResultHandler,
) {
    try {
        // The row lookups and inserts and the preview rendering stay off the main thread.
        val alreadyAdded = withContext(Dispatchers.IO) {
            existingId != null && instance.isCommonWidget() && instance.isAdded(existingId)
        }
        if (alreadyAdded) {
            handler.onPinned(true, existingId)
            return
        }
        val widgetId = withContext(Dispatchers.IO) {
            WidgetHelper.decorateAddWidgetResult(context, instance, existingId, widgetData, directAction, isInitialAdd)
        }
        handler.onPinned(false, widgetId)
    } catch (throwable: Exception) {
        if (throwable is kotlinx.coroutines.CancellationException) throw throwable
        handler.onFailed(throwable)
    }
}
