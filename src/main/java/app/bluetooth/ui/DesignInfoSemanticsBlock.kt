package app.bluetooth.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider
import kotlin.jvm.internal.Lambda

class DesignInfoSemanticsBlock(
    val measurer: Measurer,
    val variant: Int,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        (when (variant) {
            0 -> receiver.setDesignInfoProvider(measurer)
            1 -> receiver.setDesignInfoProvider(measurer)
            2 -> receiver.setDesignInfoProvider(measurer)
            3 -> receiver.setDesignInfoProvider(measurer)
            4 -> receiver.setDesignInfoProvider(measurer)
            5 -> receiver.setDesignInfoProvider(measurer)
            6 -> receiver.setDesignInfoProvider(measurer)
            7 -> receiver.setDesignInfoProvider(measurer)
            else -> receiver.setDesignInfoProvider(measurer)
        })
    }

}
