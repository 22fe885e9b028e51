/*
 * Routes a dialog button press by type: 0 and 1 pass an update or ignore result on, and any other
 * type hands over the dialog and then dismisses it.
 */
package app.dialog2

import android.content.DialogInterface
import app.flow.UpdateCallback
import io.belvinor.android.update.activity.RequestPermissionActivity

// 对话框点击监听器类
class DialogClickListener(
    private val callback: (Any?) -> Any?,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.type) {
            // Types 0 and 1 require the callback to be an UpdateCallback, or this cast throws
            // ClassCastException.
            0 -> (this.callback as UpdateCallback).invoke(DialogResult.Update)
            1 -> (this.callback as UpdateCallback).invoke(DialogResult.Ignore)
            else -> {
                val requestCode = RequestPermissionActivity.defaultRequestCode
                this.callback.invoke(dialog!!)
                dialog.dismiss()
            }
        }
    }
}
