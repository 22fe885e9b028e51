/*
 * Semantics block that sets the given Measurer as the designInfoProvider on the receiving
 * semantics node, so the constraint layout's measurer can be read back from the semantics tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bluetooth.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * The arity passed to Lambda is 1, matching the single SemanticsPropertyReceiver parameter of
 * Function1.
 */
internal class DesignInfoSemanticsBlock(
    val measurer: Measurer,
    val variant: Int,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Every variant, including values outside 0 to 7, reaches the same assignment, so the
        // result does not depend on variant.
        when (variant) {
            0 -> receiver.designInfoProvider = measurer
            1 -> receiver.designInfoProvider = measurer
            2 -> receiver.designInfoProvider = measurer
            3 -> receiver.designInfoProvider = measurer
            4 -> receiver.designInfoProvider = measurer
            5 -> receiver.designInfoProvider = measurer
            6 -> receiver.designInfoProvider = measurer
            7 -> receiver.designInfoProvider = measurer
            else -> receiver.designInfoProvider = measurer
        }
    }

}
