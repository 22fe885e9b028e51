/*
 * Routes RxJava, activity-result and list-click callbacks to one wrapped target, and the integer
 * kind chooses the type the target is cast to. accept serves consumer events such as doOnNext and
 * doOnError, and apply serves mapping. onItemClick saves a picked search result. onActivityResult
 * sorts an int array into descending order before publishing it to a widget view model's state
 * flow. If the target's real type does not match kind, the cast throws ClassCastException.
 */
package app.carcontrol

import android.view.View
import androidx.activity.result.ActivityResultCallback
import app.accessibility.WidgetActionLambda
import app.bluetooth.SwitchLambda
import app.birth.action.ActionHandler
import app.calendar.lunar.BindPhoneCallback
import app.calendar.lunar.SettingsActionCallback
import app.lanvino.SwitchCallback
import app.debug2.DispatchingLambda
import app.enums.VelroZaShareAction
import app.login.LoginResultHandler as LoginStateHandler
import app.music.detail.MusicDetailActionHandler
import app.music.detail.WidgetClickHandler
import app.photo.setting.WidgetSettingsAction
import app.ui.search.EditWithSearchViewModel as SearchFragment
import app.widget.gif.PhotoActionHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.belvinor.android.box.data.SearchResult
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import io.belvinor.android.box.ui.dialog.BindPhoneDialogView
import io.belvinor.android.box.ui.dialog.GenderSelectorDialogView
import io.belvinor.android.box.ui.dialog.ShortcutPermissionDialogView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Arrays
import widget.viewmodel.WidgetViewModel

class DispatchCallback(
    private val target: Any?,
    private val kind: Int
) : Consumer<Any?>, Function<Any?, Any?>, ActivityResultCallback<Any?>, OnItemClickListener {

    /**
     * Reads the clicked row from the search fragment's own adapter, not from the adapter argument,
     * and saves that row's name and id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val searchFragment = target as SearchFragment
        val searchAdapter = searchFragment.adapter
        searchFragment.saveResult(
            (searchAdapter.data[position] as SearchResult).name,
            (searchAdapter.data[position] as SearchResult).id
        )
    }

    override fun accept(value: Any?) {
        val t = target
        // Kinds without their own branch, such as 7, 8, 10 or 17, reach the last branch and cast
        // the target to WidgetSettingsAction.
        when (kind) {
            0 -> (t as VehicleLoginHandler).invoke(value)
            1 -> (t as VehicleLoginHandler).invoke(value)
            2 -> (t as Continuation).invoke(value)
            3 -> (t as WidgetActionLambda).invoke(value)
            4 -> (t as Continuation).invoke(value)
            5 -> (t as VehicleActionHandler).invoke(value)
            6 -> (t as SwitchLambda).invoke(value)
            9 -> (t as SwitchCallback).invoke(value)
            11 -> {
                val callback = t as BindPhoneCallback
                callback.invoke(value)
            }
            12 -> {
                val callback = t as BindPhoneCallback
                callback.invoke(value)
            }
            13 -> (t as (Any?) -> Any?).invoke(value)
            14 -> {
                val callback = t as DispatchingLambda
                callback.invoke(value)
            }
            15 -> {
                val callback = t as SettingsActionCallback
                callback.invoke(value)
            }
            16 -> (t as SettingsActionCallback).invoke(value)
            18 -> (t as LoginStateHandler).invoke(value)
            19 -> (t as LoginStateHandler).invoke(value)
            20 -> (t as DispatchingLambda).invoke(value)
            21 -> (t as MusicDetailActionHandler).invoke(value)
            22 -> (t as MusicDetailActionHandler).invoke(value)
            23 -> (t as WidgetClickHandler).invoke(value)
            24 -> (t as WidgetClickHandler).invoke(value)
            25 -> (t as WidgetSettingsAction).invoke(value)
            26 -> (t as WidgetSettingsAction).invoke(value)
            else -> (t as WidgetSettingsAction).invoke(value)
        }
    }

    /**
     * Kinds 7 and 8 must yield an Observable and every other kind must yield a String; a result of
     * any other type throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            7 -> (target as VelroZaShareAction).invoke(value) as Observable<*>
            8 -> (target as VelroZaShareAction).invoke(value) as Observable<*>
            27 -> (target as PhotoActionHandler).invoke(value) as String
            else -> (target as PhotoActionHandler).invoke(value) as String
        }
    }

    override fun onActivityResult(value: Any?) {
        val activity = target as CountDownDayActivity
        // A null result is ignored entirely and leaves the state flow unchanged; a non-null value
        // that is not an IntArray throws here.
        val intArray = value as IntArray?
        if (intArray != null) {
            // Sort descending: sort ascending, then reverse in place.
            if (intArray.size > 1) {
                if (intArray.size > 1) {
                    Arrays.sort(intArray)
                }
                // half is the last index of the front half. For [3, 1, 2], sorted to [1, 2, 3],
                // half = 3 / 2 - 1 = 0, so only positions 0 and 2 swap, giving [3, 2, 1]. With
                // four elements half = 1, and the pairs (0,3) and (1,2) swap.
                val half = intArray.size / 2 - 1
                if (half >= 0) {
                    var i = intArray.size - 1
                    var index = 0
                    // The loop breaks right after swapping the pair at half, so the middle element
                    // of an odd-length array stays in place.
                    while (true) {
                        val tmp = intArray[index]
                        intArray[index] = intArray[i]
                        intArray[i] = tmp
                        i--
                        if (index == half) break
                        index++
                    }
                }
            }
            val widgetViewModel: WidgetViewModel = activity.getEditViewModel()
            val stateFlow = widgetViewModel.selectedIdsFlow
            // compareAndSet retries until no other writer has changed the flow between the read
            // and the write; the array stored is the same object that was received, sorted in
            // place.
            while (true) {
                val prev = stateFlow.value
                if (stateFlow.compareAndSet(prev, intArray)) break
            }
        }
    }
}
