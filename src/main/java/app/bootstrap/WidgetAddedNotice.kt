package app.bootstrap

import android.content.Context
import app.push.core.ToastUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R

/**
 * The add request found the widget already on the desktop (AddWidgetCheck with alreadyAdded, as
 * PinWidgetJob reports a data row that is placed already): nothing is pinned again; the placed
 * widgets are redrawn with the saved settings and the update toast is shown, as WeatherEditAction
 * does after saving into an existing widget. INFERENCE: no other definition is in the tree.
 */
fun onWidgetAlreadyAdded(context: Context) {
    WidgetRegistry.requestUpdateAll()
    ToastUtils.showToast(context.getString(R.string.toast_widget_update_success))
}
