/*
 * Same effect as closeDialogAction, reading the holder and dismissing in one null-checked
 * expression.
 */
package app.ui.material

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * 关闭 [dialogHolder] 中的对话框；没有对话框时返回 null。
 */
suspend fun dismissDialogAction(dialogHolder: Ref.ObjectRef<AlertDialog?>): Unit? {
    return dialogHolder.element?.dismiss()
}
