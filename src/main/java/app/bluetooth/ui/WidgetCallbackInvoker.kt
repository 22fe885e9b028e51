package app.bluetooth.ui

import io.belvinor.android.box.view.BoxSwitchView

internal class WidgetCallbackInvoker(
    private val callback: Function1<Any?, Unit>,
    private val id: Int
) : Function2<Any?, Any?, Unit> {

  override fun invoke(open: Any?, view: Any?) {
    when (id) {
      0 -> {
        val switchView = view as BoxSwitchView?
        if (open as Boolean) {
          // The switch is closed before the callback receives true.
          switchView?.setOpened(false)
          callback.invoke(true)
        } else {
          callback.invoke(false)
        }
      }
      // The background and foreground pickers pass the chosen value as the second argument.
      3, 4 -> callback.invoke(view)
      else -> callback.invoke(open)
    }
  }
}
