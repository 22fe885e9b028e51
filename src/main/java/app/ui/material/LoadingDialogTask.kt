package app.ui.material

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.widget4.DialogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Shows the loading dialog and keeps it in [dialogHolder]. */
fun LoadingDialogTask(
    dialogHolder: Ref.ObjectRef<AlertDialog?>,
    context: Context,
): suspend CoroutineScope.() -> Unit = {
    dialogHolder.element = DialogUtils.showLoadingDialog(context = context)
}
