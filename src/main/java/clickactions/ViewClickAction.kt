package clickactions

import android.content.Context
import android.widget.CompoundButton
import app.push.core.ToastUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.ui.binding.DialogContentBinding
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.dialog.PermissionDialogView
import io.belvinor.android.box.ui.dialog.ShortcutPermissionDialogView
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView

/**
 * One-argument actions of the permission and selection dialogs; [kind] picks the body and the
 * three captured values are read back with the types that kind's constructor call passes.
 * - 6 (highlight text, normal text, PermissionDialogView): builds the content text of the phone
 *   usage permission dialog, the highlighted part first.
 * - 8 (context, ShortcutPermissionDialogView, binding): the confirm button of the shortcut
 *   permission dialog runs the dialog's confirm listener.
 * - 15 (binding, context, ContributeTypeSelectDialogView): the confirm button of the contribute
 *   type dialog; it needs the copyright agreement ticked and a type chosen, then hands the type on.
 */
class ViewClickAction(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?,
) : (Any?) -> Any? {

    /** The span form (kind 6) names the kind last. */
    constructor(highlight: String?, normal: String?, layout: PermissionDialogView, kind: Int) : this(highlight, normal, kind, layout)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            6 -> {
                val highlight = first as String?
                val normal = second as String?
                val layout = third as PermissionDialogView
                val builder = arg as SpanBuilder
                builder.spans.add(SpanConfig(highlight.orEmpty()).apply {
                    end = AppUtils.getViewColor(layout, R.color.box_brown)
                })
                builder.addSpan(normal.orEmpty(), null)
            }
            8 -> {
                val view = second as ShortcutPermissionDialogView
                view.confirmClickListener.invoke()
            }
            15 -> {
                val binding = first as DialogContentBinding
                val context = second as Context
                val view = third as ContributeTypeSelectDialogView
                val checkbox = binding.childView as CompoundButton
                if (!checkbox.isChecked) {
                    ToastUtils.show(context.getString(R.string.toast_contribute_agreement_required))
                    return Unit
                }
                if (view.selectedType.isEmpty()) {
                    ToastUtils.show(context.getString(R.string.toast_contribute_type_required))
                    return Unit
                }
                view.onSuccessListener.invoke(view.selectedType)
            }
            else -> throw IllegalArgumentException("ViewClickAction has no case $kind")
        }
        return Unit
    }
}
