/*
 * Holds the arguments of one of two callbacks in shared untyped fields and casts them back when
 * invoked. The constructor used sets the index, which decides the branch that runs. For index 0
 * the caller must pass a LazyListScope as the argument, and for index 1 a list of ApplicationData.
 * A wrong type fails at the cast.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.countdown.widget

import app.widget.data.CountDownEventDbData
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.zentenix.ui.ExploreCardRowKeys
import app.permission.dialog.BottomSheetHideCoroutine
import app.permission.dialog.allPermissionsGranted
import app.permission.state.PermissionViewModel
import app.widget4.AppSettings
import app.widget8.SheetStateHolder
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Index 0 fills the count-down event list; index 1 stores the apps picked for notification receivership.
class CountDownListLambda : Function1<Any?, Unit> {
    /**
     * Only the constructors set this: the event-list constructor sets 0 and the permission
     * constructor sets 1.
     */
    val index: Int
    val items: Any?
    val selectedItems: Any?
    val enabled: Boolean
    /**
     * The fields play different roles for each index. For 0, query, onSelect and content hold the
     * list, item and footer callbacks. For 1, items holds the view model, selectedItems the state,
     * query a string, onSelect the sheet holder and content the coroutine scope.
     */
    val query: Any?
    val onSelect: Any?
    val content: Any?

    constructor(
        items: List<CountDownEventDbData>,
        selectedItems: List<CountDownEventDbData>,
        enabled: Boolean,
        query: Function1<CountDownEventDbData, Unit>,
        onSelect: Function2<CountDownEventDbData, Int, Unit>,
        content: Function1<CountDownEventDbData, Unit>,
    ) {
        this.index = 0
        this.items = items
        this.selectedItems = selectedItems
        this.enabled = enabled
        this.query = query
        this.onSelect = onSelect
        this.content = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (index) {
            0 -> {
                val eventItems = items as List<CountDownEventDbData>
                val selectedEventItems = selectedItems as List<CountDownEventDbData>
                val listContent = query as Function1<CountDownEventDbData, Unit>
                val itemContent = onSelect as Function2<CountDownEventDbData, Int, Unit>
                val footerContent = content as Function1<CountDownEventDbData, Unit>
                // Emits one header item first and then one row per event, so the event at position
                // n becomes lazy item n+1.
                val scope = p as LazyListScope

                scope.item(key = null, contentType = null, content = ViewDimens.listHeader)
                scope.items(
                    count = eventItems.size,
                    key = null,
                    contentType = ExploreCardRowKeys(eventItems, 5, false),
                    itemContent = LazyRowItemContent(
                        eventItems,
                        selectedEventItems,
                        enabled,
                        listContent,
                        itemContent,
                        footerContent,
                    ),
                )
            }
            else -> {
                val holder = items as PermissionViewModel
                val defOrder = selectedItems as MutableState<Any?>
                val ownerView = query as String
                val drawProgram = content as CoroutineScope
                val activeTextureUnit = onSelect as SheetStateHolder
                val apps = p as List<ApplicationData>

                // removed is computed from the stored packages before receivershipPackages is
                // replaced. For example, stored [a, b, c] and picked [b, d] give removed [a, c],
                // saved as "a,c", and the new list is saved as "b,d".
                val result = apps.map { it.appPackage }
                val removed = holder.getReceivershipPackages() - result
                AppSettings.putString(
                    "key_dynamic_island_notification_receivership_app_packages_minus",
                    removed.joinToString(","),
                )
                holder.receivershipPackages.value = result
                AppSettings.putString(
                    "key_dynamic_island_notification_receivership_app_packages",
                    result.joinToString(","),
                )
                defOrder.value = allPermissionsGranted(ownerView, holder, enabled)
                // The hide call is launched on the given scope, so invoke returns without waiting
                // for it to finish.
                drawProgram.launch { BottomSheetHideCoroutine(activeTextureUnit)() }
            }
        }
    }

    constructor(
        holder: PermissionViewModel,
        defOrder: MutableState<*>,
        ownerView: String,
        enabled: Boolean,
        drawProgram: CoroutineScope,
        activeTextureUnit: SheetStateHolder,
    ) {
        this.index = 1
        this.items = holder
        this.selectedItems = defOrder
        this.query = ownerView
        this.enabled = enabled
        this.content = drawProgram
        this.onSelect = activeTextureUnit
    }
}
