/*
 * Handles clicks on the path picker screen, with behavior chosen by index. Index 0 closes the
 * activity, index 1 starts BottomSheetShowCoroutine in the fragment's pathState scope, and any
 * other index opens WeatherActivity.
 */
package app.debug2

import android.view.View
import app.widget4.AppUtils
import io.belvinor.android.box.ui.weather.WeatherActivity
import kotlinx.coroutines.launch

class DebugOnClickListener(private val fragment: PathPickerFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.closeActivity()
            }

            1 -> {
                // pathState is null until SheetContentComposable has been composed, so a click
                // before that launches nothing.
                fragment.pathState?.launch(
                    block = BottomSheetShowCoroutine(
                        fragment,
                        null
                    )
                )
            }

            else -> {
                AppUtils.startPage(fragment.rootContext, WeatherActivity::class, null)
            }
        }
    }
}
