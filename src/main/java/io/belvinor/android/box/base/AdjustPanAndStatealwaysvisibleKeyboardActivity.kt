package io.belvinor.android.box.base

import android.os.Bundle
import android.view.WindowManager

/**
 * A FragHubActivity for hosted pages that type from the start (the weather-city search): the soft
 * keyboard is shown when the page opens and the window pans instead of resizing, as the name says
 * (adjustPan | stateAlwaysVisible).
 */
class AdjustPanAndStatealwaysvisibleKeyboardActivity : FragHubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        super.onCreate(savedInstanceState)
    }
}
