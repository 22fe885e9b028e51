/*
 * Lets the user choose count-down events and hands their ids back to the caller as an activity
 * result. onCreate reads the option and multiple-selection flags from the intent, then shows the
 * Compose screen of kind 8. confirmSelection packs the view model's selected copies into an
 * IntArray under "widget_count_down_selected" and finishes.
 */
package io.belvinor.android.box.ui.countdown

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import widget.viewmodel.CountDownListViewModel as CountDownEventViewModel
import io.belvinor.android.box.base.BaseActivity
import app.push.core.ToastUtils
import app.home.ScreenContentLambda
import androidx.compose.runtime.currentComposer

class CountDownEventActivity : BaseActivity() {

    val viewModel by viewModels<CountDownEventViewModel>()

    // Maximum number of events that can be selected: 3 when multiple, otherwise 1.
    private var selectionMode = 1

    /**
     * Read from "widget_count_down_show_option" in onCreate, and true when that extra is absent.
     */
    @JvmField var showOption = true

    /**
     * Rebuilds each stored event for display (repeating events advanced to their next date);
     * app.countdown.widget.SelectedCountDownLoader reads it through this field.
     */
    @JvmField
    val sheetController: Lazy<countdown2.CountDownItemFactory> = lazy { countdown2.CountDownItemFactory(this) }

    fun getSelectionViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOption = intent.getBooleanExtra("widget_count_down_show_option", true)
        selectionMode = if (intent.getBooleanExtra("widget_count_down_is_multiple", false)) {
            3
        } else {
            1
        }
        setContent {
            ScreenContentLambda(this@CountDownEventActivity, 8).invoke(currentComposer, 0)
        }
    }

    /**
     * With no event selected, it shows a toast and stays open with no result. With events 4 and 9
     * selected, the result is intArrayOf(4, 9).
     */
    fun confirmSelection() {
        if (getSelectionViewModel().countDownEventsCopy.size < 1) {
            ToastUtils.show("必须选择1个")
            return
        }
        Intent().apply {
            putExtra(
                "widget_count_down_selected",
                getSelectionViewModel().countDownEventsCopy.map { it.id }.toIntArray()
            )
            // The result is set before finish so the caller receives RESULT_OK with the ids.
            setResult(RESULT_OK, this)
            finish()
        }
    }
}
