/*
 * Fills a shared holder with a newly shown loading dialog, which the dismiss helpers in this
 * package later read and close.
 */
package app.ui.material

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.widget4.DialogUtils
import kotlin.jvm.internal.Ref

/**
 * 创建加载对话框，并保存到 [dialogHolder] 中，供之后关闭。
 */
suspend fun createDialogAction(
    dialogHolder: Ref.ObjectRef<AlertDialog?>,
    context: Context,
) {
    dialogHolder.element = DialogUtils.showLoadingDialog(context = context)
}
