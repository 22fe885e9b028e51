/*
 * Runs one of several small UI actions, each bound to a receiver such as a view model or activity,
 * so one callable class can serve as any no-argument callback. The constructor's caseIndex fixes
 * which action invoke performs, and invoke casts receiver to the type that action needs, changes
 * that object's state and returns Unit.
 */
package app.obrenia.ui

import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.ui.copy
import app.bluetooth.popup.CarSettingViewModel
import app.lorlaZa.LorlaZaViewModel
import app.zentenix.ui2.ZenteNixViewModel
import app.push.core.ToastUtils
import app.ui.material.SearchViewModel
import app.widget4.AppSettings
import io.belvinor.android.box.ui.countdown.CountDownEventActivity
import kotlin.jvm.internal.FunctionReferenceImpl

// One class serves several bound member references; caseIndex picks which one runs.
class ActionFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Dispatch uses caseIndex alone, so the receiver must match the type the chosen branch casts
     * to or the cast throws ClassCastException; any index without its own branch runs the final
     * else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val stateFlow = (receiver as PermissionViewModel).permissionState
                // The compare-and-set loop leaves PermissionIdle.instance in the flow even if
                // another writer changes it between the read and the set, because a failed
                // compareAndSet reads again and retries.
                do {
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, PermissionIdle.instance))
            }
            1 -> (receiver as CarSettingViewModel).loading.value = false
            2 -> {
                var state = receiver as BluetoothHeadsetViewModel
                var state2 = state.pageState.value
                // Each dialog branch reads pageState once, passes it through copy with one flag
                // set and assigns the result back as the new value.
                state.pageState.value = state2.copy(showThemeSelectDialog = false)
            }
            3 -> (receiver as BluetoothHeadsetViewModel).dismissGuide()
            4 -> (receiver as BluetoothHeadsetViewModel).showSettingsPanel()
            5 -> {
                var state = receiver as BluetoothHeadsetViewModel
                // The guide is requested only while its events are not all done, and the new value
                // is built from guideHolder but written to guideFlow.
                if (!state.guideHolder.value.allEventsDone()) {
                    state.guideFlow.value = state.guideHolder.value.copy(needShowGuide = true)
                }
            }
            6 -> {
                var state = receiver as BluetoothHeadsetViewModel
                var state2 = state.pageState.value
                state.pageState.value = state2.copy(showCustomDeviceNameDialog = true)
            }
            7 -> {
                var state = receiver as BluetoothHeadsetViewModel
                var state2 = state.pageState.value
                state.pageState.value = state2.copy(showThemeSelectDialog = true)
            }
            8 -> {
                var state = receiver as BluetoothHeadsetViewModel
                var state2 = state.pageState.value
                state.pageState.value = state2.copy(showUploadMediaDialog = true)
            }
            9 -> {
                var state = receiver as BluetoothHeadsetViewModel
                var state2 = state.pageState.value
                state.pageState.value = state2.copy(showImportWindowDialog = true)
            }
            10 -> (receiver as BluetoothHeadsetViewModel).hideSettingsPanel()
            11 -> (receiver as BluetoothHeadsetViewModel).hideDevicePanel()
            13 -> (receiver as BluetoothHeadsetViewModel).hideBluetoothSheet()
            14 -> (receiver as LorlaZaViewModel).dismissGuide()
            15 -> {
                (receiver as CountDownEventActivity).let {
                    val savedSelection = it.getSelectionViewModel()
                    // An empty selection only shows a toast and leaves the activity open.
                    if (savedSelection.selectedItems.isEmpty()) {
                        ToastUtils.show("请至少创建一个事件")
                    } else {
                        // A missing extra becomes an empty list, so any selection counts as
                        // changed and is confirmed.
                        val selectedIds = it.intent.getIntArrayExtra("widget_count_down_selected")?.toList() ?: emptyList()
                        // isSame is true when the selected ids are exactly the ids from the intent. For
                        // example, an intent of [1, 2] and a selection of [1, 2, 3] give false.
                        val isSame = savedSelection.selectedItems.map { it.id }.let { ids ->
                            ids.toSet() == selectedIds.toSet()
                        }
                        // Comparing sets ignores order and repeats, so an intent of [2, 1] and a
                        // selection of [1, 2, 2] count as the same, and the activity closes
                        // without confirming.
                        if (isSame) {
                            it.finish()
                        } else {
                            it.confirmSelection()
                        }
                    }
                }
            }
            // This confirms without the empty and unchanged checks that index 15 applies.
            16 -> (receiver as CountDownEventActivity).confirmSelection()
            17 -> (receiver as ZenteNixViewModel).dismissGuide()
            else -> {
                // Search history is cleared in two places: the stored setting becomes an empty
                // JSON array and the in-memory flow an empty list.
                AppSettings.putSetting("key_search_history", "[]")
                var state = receiver as SearchViewModel
                state.searchHistory.value = emptyList()
            }
        }
        return Unit
    }
}
