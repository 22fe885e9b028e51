/*
 * Holds confirm and cancel callbacks for an agreement dialog; both do nothing until the host
 * assigns them.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AgreementDialogView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    var confirmClickListener: () -> Unit = {}
    var cancelClickListener: () -> Unit = {}

}
