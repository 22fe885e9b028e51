/*
 * Handles callbacks on the standby layout and chooses the behaviour by action code. Code 0 fades
 * the icons and indicator in or out, and 1 hides the settings view. Code 2 toggles it, and any
 * other code hides the page switcher and stores that the guide mask was shown.
 */
package app.standby

import androidx.core.view.isVisible
import app.ui.binding.StandbyLayoutBinding
import app.widget4.AppSettings

class ViewActionHandler(val holder: StandbyLayoutBinding, val action: Int) :
  Function1<Any?, Unit> {

  override fun invoke(item: Any?) {
    val h = holder
    when (action) {
      0 -> {
        // Action 0 expects a Boolean item, and any other value fails this cast.
        val hi = item as Boolean
        h.apply {
          if (hi) {
            firstIcon.animate().alpha(1f).start()
            indicator.animate().alpha(1f).start()
            secondIcon.animate().alpha(1f).start()
          } else {
            firstIcon.animate().alpha(0f).start()
            indicator.animate().alpha(0f).start()
            secondIcon.animate().alpha(0f).start()
            // Fading out also hides the settings view, so it is never left open while the icons
            // are hidden.
            settingView.isVisible = false
          }
        }
      }
      1 -> {
        h.settingView.isVisible = false
      }
      2 -> {
        h.settingView.isVisible = !h.settingView.isVisible
      }
      else -> {
        h.pageSwitcher.rootLayout.isVisible = false
        AppSettings.put("key_standby_guide_mask_has_shown", true)
      }
    }
  }

}
