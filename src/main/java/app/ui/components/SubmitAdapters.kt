package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.ExploreItemData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The submit bar in the forms the invocation setting screens (image, temple block, text) call it.
// Their check hooks answer true to go on (false blocks, as WidgetSetupHandler's check does), and
// their insert steps are suspend lambdas written as Function1 over the continuation
// (ImageSettingSaveCoroutine, TempleSettingQueryCoroutine, TextSettingSaveCoroutine).

/** Runs [check] with the add step; the add step goes on only when the check answers true (also the 2x2 time screen's gate). */
fun checkThenGo(check: (Any?) -> Any?): (() -> Unit) -> Unit = { next ->
    if (check(next) == true) next()
}

/** The insert step as a suspend function returning the new row id. */
private fun insertStep(step: (Any?) -> Any?): suspend () -> Int = {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> step(continuation) } as Int
}

object Submit {
    /** Image screen: [showVip] is "already bound" (update), [needVip] marks a VIP item. */
    @Composable
    fun SubmitBar(
        modifier: Modifier,
        data: ExploreItemData<*>,
        showVip: Boolean,
        needVip: Boolean,
        onSettings: (Any?) -> Any?,
        onBind: (Any?) -> Any?,
        onVip: suspend () -> Unit,
    ) {
        SubmitWidget(
            modifier = modifier,
            widgetData = data,
            isAjust = showVip,
            isBind = needVip,
            onCheck = remember(onSettings) { checkThenGo(onSettings) },
            onInsert = remember(onBind) { insertStep(onBind) },
            onUpdate = onVip,
        )
    }
}

/** Temple block screen: [bind] is "already bound" (update), [needVip] marks a VIP item. */
@Composable
@JvmName("SubmitWidgetTemple")
fun SubmitWidget(
    modifier: Modifier,
    item: ExploreItemData<*>,
    bind: Boolean,
    needVip: Boolean,
    query: (Any?) -> Any?,
    action: suspend () -> Unit,
    coroutine: (Any?) -> Any?,
) {
    SubmitWidget(
        modifier = modifier,
        widgetData = item,
        isAjust = bind,
        isBind = needVip,
        onCheck = remember(query) { checkThenGo(query) },
        onInsert = remember(coroutine) { insertStep(coroutine) },
        onUpdate = action,
    )
}

/** Text screen: [selected] is "already bound" (update), [needVip] marks a VIP item. */
@Composable
@JvmName("SubmitWidgetText")
fun SubmitWidget(
    modifier: Modifier,
    data: ExploreItemData<*>,
    selected: Boolean,
    needVip: Boolean,
    backgroundCallback: (Any?) -> Any?,
    onSave: (Any?) -> Any?,
    onUpdate: suspend () -> Unit,
) {
    SubmitWidget(
        modifier = modifier,
        widgetData = data,
        isAjust = selected,
        isBind = needVip,
        onCheck = remember(backgroundCallback) { checkThenGo(backgroundCallback) },
        onInsert = remember(onSave) { insertStep(onSave) },
        onUpdate = onUpdate,
    )
}
